/*
 * Dialog button listener that reruns the Bluetooth check on its connection controller.
 */
package unnamed;

import android.content.DialogInterface;

public final class BluetoothEnableListener implements DialogInterface.OnClickListener {

    private BluetoothConnection controller;

    public BluetoothEnableListener(BluetoothConnection controller) {
        this.controller = controller;
    }

    // checks Bluetooth again and starts the connection
    public void onClick(DialogInterface dialog, int which) {
        // connect() starts the service only when the adapter exists, is enabled and none exists
        // yet.
        controller.connect();
    }
}
