package unnamed;

import android.content.DialogInterface;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class SilentClickListener implements
		DialogInterface.OnClickListener {

	public SilentClickListener(WifiIpAdressActivity activity) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
