package unnamed;

import android.content.DialogInterface;

// Dialog Listener for the "Abbrechen" button of the Bluetooth dialogs (enable Bluetooth, failed
// connection attempt, lost connection): the dialog closes and nothing else happens
public final class BluetoothCancelListener implements DialogInterface.OnClickListener {

    /**
     * Holds no reference to the controller; a click does nothing beyond closing.
     */
    public BluetoothCancelListener(BluetoothConnection controller) {

    }

    // does nothing
    public void onClick(DialogInterface dialog, int which) {

    }
}
