package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class WifiIpCancelClickListener implements View.OnClickListener {

    private WifiIpAdressActivity activity;

    public WifiIpCancelClickListener(WifiIpAdressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Cancel calls openInstruction2, unlike Back and OK, which call openInstruction1.
        activity.openInstruction2();
    }
}
