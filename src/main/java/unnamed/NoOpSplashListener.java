/*
 * Dialog click listener that ignores both its constructor argument and every click it receives.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.steeringwheeldongle.SplashScreen;

public final class NoOpSplashListener
  implements DialogInterface.OnClickListener
{
    public NoOpSplashListener(SplashScreen splashScreen) {
	}

	public final void onClick(DialogInterface dialog, int which)
    {
    }
}
