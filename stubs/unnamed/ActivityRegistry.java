// Stand-in for the analytics library's activity registry (named ActivityRegistry here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.app.Activity;

public final class ActivityRegistry {
	private static final ActivityRegistry INSTANCE = new ActivityRegistry();

	public static ActivityRegistry getInstance() {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
