/*
 * Static device helpers: one names the current screen orientation, one makes text fit inside a
 * single-quoted JavaScript string, and one checks whether external storage is mounted.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.Surface;

public final class DeviceUtils {
	public static String getOrientationName(Activity activity) {
		int orientation = activity.getResources().getConfiguration().orientation;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int rotation = display.getOrientation();
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// From API level 9 on, rotation splits portrait in two: rotation 0 or 270 gives
			// Portrait, and 90 or 180 gives PortraitUpsideDown. Older levels always get Portrait.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD && rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_270) {
				return "PortraitUpsideDown";
			} else {
				return "Portrait";
			}
		} else {
			// Every non-portrait orientation lands here. On API 9 and up, rotation 180 or 270
			// gives LandscapeRight and 0 or 90 gives LandscapeLeft.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD && rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_0) {
				return "LandscapeRight";
			} else {
				return "LandscapeLeft";
			}
		}
	}

	public static String escapeForJs(String s) {
		// Single quotes get a backslash and CR or LF become spaces, so "it's\nok" turns into
		// "it\'s ok". Backslashes and double quotes pass through unchanged.
		return s.replace("'", "\\'").replace("\r", " ").replace("\n", " ");
	}

	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}
		// Not mounted somehow
		return false;
	}
}
