package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class WifiIpBackClickListener implements View.OnClickListener {

    private WifiIpAdressActivity activity;

    public WifiIpBackClickListener(WifiIpAdressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Back and OK both call openInstruction1 on the activity given at construction.
        activity.openInstruction1();
    }
}
