/*
 * Dialog button listener that finishes the splash screen activity it was built with, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.steeringwheeldongle.SplashScreen;

public final class FinishClickListener implements
		DialogInterface.OnClickListener {

	public FinishClickListener(SplashScreen splashScreen) {
		splash = splashScreen;
	}

	private SplashScreen splash;
	
	public final void onClick(DialogInterface dialog, int which) {
		splash.finish();
	}

}
