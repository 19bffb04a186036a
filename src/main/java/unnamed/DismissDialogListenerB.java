package unnamed;

import android.content.DialogInterface;

// Dialog Listener to do nothing after the lost connection dialog is cancelled
final class DismissDialogListenerB implements DialogInterface.OnClickListener{

	/**
	 * Keeps no reference; the click only lets the dialog close.
	 */
	DismissDialogListenerB(BluetoothConnection connection) {
	}

	// do nothing
	public void onClick(DialogInterface dialog, int id) {}
}
