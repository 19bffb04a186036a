// Stand-in for the Google AdMob ad SDK's AdVideoView;
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads.internal;

public class AdVideoView {
	/** Reports the play time. */
	public void e() {
	}
}
