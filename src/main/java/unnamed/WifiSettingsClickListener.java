/*
 * Dialog button listener that opens the system Wi-Fi settings screen and then ends the whole
 * process with System.exit.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

public final class WifiSettingsClickListener implements
		DialogInterface.OnClickListener {

	private PcConnection owner;

	public WifiSettingsClickListener(PcConnection manager) {
		this.owner = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		this.owner.keyBackground.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
		System.exit(0);
	}
}
