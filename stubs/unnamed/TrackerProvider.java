// Stand-in for the analytics library's tracker source (named TrackerProvider here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

public final class TrackerProvider {
	public static TrackerProvider getInstance(Context context) {
		return new TrackerProvider();
	}

	public Tracker getTracker() {
		return new Tracker();
	}
}
