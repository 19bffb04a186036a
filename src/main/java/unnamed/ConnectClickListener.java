package unnamed;

import android.view.View;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class ConnectClickListener implements View.OnClickListener {

	private WifiIpAdressActivity activity;

	public ConnectClickListener(WifiIpAdressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.openInstruction3();
	}
}
