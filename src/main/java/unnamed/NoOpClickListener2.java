package unnamed;

import android.content.DialogInterface;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class NoOpClickListener2 implements
		DialogInterface.OnClickListener {

	public NoOpClickListener2(WifiIpAdressActivity activity) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
