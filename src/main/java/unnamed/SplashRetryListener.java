/*
 * Dialog button listener that, whichever button is pressed, calls
 * SplashScreen.continueToKeyBackground with the splash screen it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.steeringwheeldongle.SplashScreen;

public final class SplashRetryListener implements
		DialogInterface.OnClickListener {
	
	private SplashScreen splash;
	
	public SplashRetryListener(SplashScreen splashScreen) {
		splash = splashScreen;
	}

	public final void onClick(DialogInterface dialog, int which) {
		SplashScreen.continueToKeyBackground(splash);
	}

}
