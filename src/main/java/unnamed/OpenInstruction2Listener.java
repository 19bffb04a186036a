/*
 * Click listener that calls openInstruction2 on the activity it was built with, for every click on
 * its view.
 */
package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class OpenInstruction2Listener implements View.OnClickListener {

	private WifiIpAdressActivity activity;

	public OpenInstruction2Listener(WifiIpAdressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view){
		activity.openInstruction2();
	}
}
