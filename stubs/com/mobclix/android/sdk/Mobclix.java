// Stand-in for the Mobclix ad SDK's Mobclix (SDK settings singleton);
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import java.lang.ref.SoftReference;

public final class Mobclix {
	/** Log level. */
	public static int a;
	private static final Mobclix INSTANCE = new Mobclix();
	/** Web view and view of a playing HTML5 video. */
	public SoftReference<?> r, s;

	/** The shared instance. */
	public static Mobclix L() {
		return INSTANCE;
	}

	/** URL of the MRAID script. */
	public String D() {
		return null;
	}

	public void N() {
	}

	/** Whether the ad unit may take a click. */
	public boolean e(String adUnit) {
		return false;
	}
}
