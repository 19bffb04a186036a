/*
 * Dialog click listener that ignores the BluetoothDeviceActivity passed in and does nothing when a
 * button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.Connect.BluetoothDeviceActivity;

public final class NoOpBluetoothDeviceListener implements DialogInterface.OnClickListener{

	public NoOpBluetoothDeviceListener(
			BluetoothDeviceActivity bluetoothDeviceActivity) {
	}

	public void onClick(DialogInterface dialog, int id) {}
}
