package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.Surface;

public final class DeviceUtils {
	public static String getOrientationName(Activity activity) {
		int o = activity.getResources().getConfiguration().orientation;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int r = display.getOrientation();
		if (o == Configuration.ORIENTATION_PORTRAIT) {
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD && r != Surface.ROTATION_0 && r != Surface.ROTATION_270) {
				return "PortraitUpsideDown";
			} else {
				return "Portrait";
			}
		} else {
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD && r != Surface.ROTATION_90 && r != Surface.ROTATION_0) {
				return "LandscapeRight";
			} else {
				return "LandscapeLeft";
			}
		}
	}

	public static String escapeForJs(String s) {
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
