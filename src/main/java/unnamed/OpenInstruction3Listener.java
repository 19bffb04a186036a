/*
 * Click listener that calls openInstruction3 on the activity it was built with, for every click on
 * its view.
 */
package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class OpenInstruction3Listener implements View.OnClickListener {

	private WifiIpAdressActivity activity;

	public OpenInstruction3Listener(WifiIpAdressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.openInstruction3();
	}
}
