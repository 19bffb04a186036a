package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

/**
 * Click listener that opens the first instruction screen through the activity given at
 * construction.
 */
public final class OpenInstruction1Listener implements View.OnClickListener {

    private WifiIpAdressActivity activity;

    public OpenInstruction1Listener(WifiIpAdressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // HelpButton1 and the www header both call openInstruction1 on the activity.
        activity.openInstruction1();
    }
}
