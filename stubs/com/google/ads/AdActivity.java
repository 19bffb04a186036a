// Stand-in for the Google AdMob ad SDK's AdActivity;
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

import unnamed.AdView;
import unnamed.OpenRequest;

public class AdActivity {
	/** Opens an ad's request. */
	public static class StaticMethodWrapper {
		public void a(AdView ad, OpenRequest request) {
		}
	}
}
