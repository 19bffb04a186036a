// Stand-in for the analytics library's event logger (named EventLogger here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.util.Log;

/** Writes each event to the log instead of sending it. */
public final class EventLogger {
	public void logEvent(String category, String action, String label, long value) {
		Log.d("Analytics", category + " / " + action + " / " + label + " / " + value);
	}
}
