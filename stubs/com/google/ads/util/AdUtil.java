// Stand-in for the Google AdMob ad SDK's AdUtil;
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads.util;

import android.content.Context;
import android.content.Intent;

public final class AdUtil {
	/** Whether an activity can take the intent. */
	public static boolean a(Intent intent, Context context) {
		return false;
	}
}
