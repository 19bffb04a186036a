package unnamed;

import android.view.View;

import me.galrerel.Connect.BluetoothDeviceActivity;

public final class ScanClickListener implements View.OnClickListener {

    private BluetoothDeviceActivity activity;

    public ScanClickListener(BluetoothDeviceActivity activity) {
        this.activity = activity;
    }

    // starts a new device search and hides the clicked view
    public void onClick(View v) {
    	BluetoothDeviceActivity.startDiscoveryFor(activity); 		
        // The clicked view is hidden so the scan cannot be started again from it.
        v.setVisibility(View.GONE);
    }
}
