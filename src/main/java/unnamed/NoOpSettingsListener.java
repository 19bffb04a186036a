/*
 * Dialog click listener that ignores both its constructor argument and every click it receives.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.Einstellungen.Settings;

public final class NoOpSettingsListener
  implements DialogInterface.OnClickListener
{
    public NoOpSettingsListener(Settings settings) {
	}

	public final void onClick(DialogInterface dialog, int which)
    {
    }
}
