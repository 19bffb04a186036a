package unnamed;

import android.content.DialogInterface;

// Dialog Listener to open the Activity showing a list of devices
final class DeviceListDialogListener implements DialogInterface.OnClickListener{
	
	private BluetoothConnection connection;
	
	DeviceListDialogListener(BluetoothConnection connection) {
		this.connection = connection;
	}
	
	// opens an Activity showing a list of available devices
	public void onClick(DialogInterface dialog, int id) {
		// Opens the device list through openDeviceList, using request code 1.
		connection.openDeviceList();
	}
}
