package unnamed;

import android.content.DialogInterface;

// Dialog Listener to open the device list again after the connection was lost
final class RetryDialogListener implements DialogInterface.OnClickListener{

	private BluetoothConnection connection;
	
	RetryDialogListener(BluetoothConnection connection) {
		this.connection = connection;
	}
	
	// opens an Activity showing a list of available devices
	public void onClick(DialogInterface dialog, int id) {
		// Same action as DeviceListDialogListener, but offered from write after a live connection
		// drops.
		connection.openDeviceList();
	}    
}
