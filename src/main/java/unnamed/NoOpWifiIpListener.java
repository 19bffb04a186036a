/*
 * Dialog button listener for the address activity; it does nothing beyond the dialog's own closing
 * on click.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class NoOpWifiIpListener implements
		DialogInterface.OnClickListener {

	public NoOpWifiIpListener(WifiIpAdressActivity activity) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
