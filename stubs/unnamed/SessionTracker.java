// Stand-in for the analytics library's session tracker (named SessionTracker here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.app.Activity;

public final class SessionTracker {
	public static SessionTracker forActivity(Activity activity) {
		return new SessionTracker();
	}

	public void start() {
	}
}
