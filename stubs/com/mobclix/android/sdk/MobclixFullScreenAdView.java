// Stand-in for the Mobclix ad SDK's MobclixFullScreenAdView;
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.app.Activity;

public class MobclixFullScreenAdView {
	public Activity a() {
		return null;
	}

	public void c() {
	}
}
