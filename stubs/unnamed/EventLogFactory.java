// Stand-in for the analytics library's event log source (named EventLogFactory here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.app.Activity;

public final class EventLogFactory {
	private static final EventLogFactory INSTANCE = new EventLogFactory();

	public static EventLogFactory getInstance() {
		return INSTANCE;
	}

	public static EventLogger getLogger() {
		return new EventLogger();
	}

	public void register(Activity activity) {
	}

	public void unregister(Activity activity) {
	}
}
