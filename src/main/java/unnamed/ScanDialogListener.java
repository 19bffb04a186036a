/*
 * Dialog click listener that starts a Bluetooth device search on its BluetoothDeviceActivity.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.Connect.BluetoothDeviceActivity;

public final class ScanDialogListener implements DialogInterface.OnClickListener {

    private BluetoothDeviceActivity activity;

    public ScanDialogListener(BluetoothDeviceActivity activity) {
        this.activity = activity;
    }

    // starts the device search
    public void onClick(DialogInterface dialog, int which) {
 		// Unlike ScanClickListener, it hides no view; dialog and which are ignored.
 		BluetoothDeviceActivity.startDiscoveryFor(activity); 		
    }
}
