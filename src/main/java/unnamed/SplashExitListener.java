/*
 * Dialog button listener that finishes the splash screen activity it was built with, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.steeringwheeldongle.SplashScreen;

public final class SplashExitListener implements DialogInterface.OnClickListener {

	private SplashScreen splash;
	
	public SplashExitListener(SplashScreen splashScreen) {
		splash = splashScreen;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		splash.finish();
	}
}
