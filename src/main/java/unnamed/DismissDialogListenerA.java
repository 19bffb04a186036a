package unnamed;

import android.content.DialogInterface;

// Dialog Listener to do nothing after cancelling a Bluetooth connection attempt
final class DismissDialogListenerA implements DialogInterface.OnClickListener{

	/**
	 * Keeps no reference; the click only lets the dialog close.
	 */
	DismissDialogListenerA(BluetoothConnection connection) {
	}

	// do nothing
	public void onClick(DialogInterface dialog, int id) {}
}
