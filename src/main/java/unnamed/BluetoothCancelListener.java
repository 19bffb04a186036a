package unnamed;

import android.content.DialogInterface;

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
