package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class RetryClickListener implements View.OnClickListener {

	private WifiIpAdressActivity activity;

	public RetryClickListener(WifiIpAdressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.openInstruction3();
	}
}
