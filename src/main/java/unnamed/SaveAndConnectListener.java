/*
 * View click listener that hands a tap to the static saveAndConnect on its WifiIpAdressActivity.
 */
package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class SaveAndConnectListener implements View.OnClickListener {

    private WifiIpAdressActivity activity;

    public SaveAndConnectListener(WifiIpAdressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The clicked view is not passed on.
        WifiIpAdressActivity.saveAndConnect(activity);
    }
}
