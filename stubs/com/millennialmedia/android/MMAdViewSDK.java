// Stand-in for the Millennial Media ad SDK's MMAdViewSDK;
// not rebuilt, it only lets the project's code compile/run.
package com.millennialmedia.android;

import android.content.Context;

public final class MMAdViewSDK {
	/** MAC id cookie. */
	public static String a;

	/** Whether the network is up. */
	public static boolean a(Context context) {
		return false;
	}

	/** Hashed device id. */
	public static String c(Context context) {
		return null;
	}

	/** Device id. */
	public static String f(Context context) {
		return null;
	}
}
