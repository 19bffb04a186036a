package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class WifiIpScanClickListener implements View.OnClickListener {

    private WifiIpAdressActivity activity;

    public WifiIpScanClickListener(WifiIpAdressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Delegates to the activity's static saveAndConnect, passing the activity given at
        // construction.
        WifiIpAdressActivity.saveAndConnect(activity);
    }
}
