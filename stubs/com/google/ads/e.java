// Stand-in for the Google AdMob ad SDK's internal class e (a mediation controller);
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

import unnamed.AdView;

public class e {
	/** Whether the controller was destroyed. */
	public static boolean a(e controller, h adapter) {
		return false;
	}

	/** The ad the controller serves. */
	public static AdView b(e controller) {
		return null;
	}
}
