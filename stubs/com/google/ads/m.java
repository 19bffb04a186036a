// Stand-in for the Google AdMob ad SDK's internal class m (an ad's settings);
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

public class m {
	/** Global settings and context. */
	public Property a, d;

	/** A settings value. */
	public static class Property {
		public Object a() {
			return null;
		}
	}
}
