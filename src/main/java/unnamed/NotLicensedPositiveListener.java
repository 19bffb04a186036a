package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import me.galrerel.steeringwheeldongle.SplashScreen;

/**
 * "Buy" button of the NOT LICENSED dialog: opens the market page of this package and closes the
 * splash screen, as MarketClickListener does for the full version.
 */
public final class NotLicensedPositiveListener implements DialogInterface.OnClickListener {

	private SplashScreen splash;

	public NotLicensedPositiveListener(SplashScreen splashScreen) {
		splash = splashScreen;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The market page is for this app's own package, the one that was reported as not
		// licensed.
		splash.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + splash.getPackageName())));
		// After finish, Back from the market does not return to the splash screen.
		splash.finish();
	}
}
