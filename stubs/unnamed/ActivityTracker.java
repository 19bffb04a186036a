// Stand-in for the analytics library's activity tracker (named ActivityTracker here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.app.Activity;

public final class ActivityTracker {
	private static final ActivityTracker INSTANCE = new ActivityTracker();

	public static ActivityTracker getInstance() {
		return INSTANCE;
	}

	public static Tracker getTracker() {
		return new Tracker();
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
