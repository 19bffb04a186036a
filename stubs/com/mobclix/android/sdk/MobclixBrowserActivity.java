// Stand-in for the Mobclix ad SDK's MobclixBrowserActivity;
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.app.Activity;

public class MobclixBrowserActivity extends Activity {
	/** Scales dp to pixels. */
	public static int a(MobclixBrowserActivity activity, int dp) {
		return 0;
	}

	public Activity a() {
		return null;
	}
}
