// Stand-in for the Google AdMob ad SDK's AdWebView;
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads.internal;

import android.app.Activity;

public class AdWebView {
	/** The activity showing it. */
	public Activity d() {
		return null;
	}
}
