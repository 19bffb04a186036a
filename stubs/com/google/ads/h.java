// Stand-in for the Google AdMob ad SDK's internal class h (a mediation adapter holder);
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

public class h {
	/** The adapter. */
	public static Adapter a(h holder) {
		return null;
	}

	/** Adapter class name. */
	public String e() {
		return null;
	}

	/** Whether the adapter was made. */
	public boolean g() {
		return false;
	}

	/** A mediation adapter. */
	public interface Adapter {
		/** Destroys it. */
		void a();
	}
}
