package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class WifiIpOkClickListener implements View.OnClickListener {

    private WifiIpAdressActivity activity;

    public WifiIpOkClickListener(WifiIpAdressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // OK and Back both call openInstruction1 on the activity given at construction.
        activity.openInstruction1();
    }
}
