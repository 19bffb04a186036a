// Stand-in for the analytics library's tracker (named Tracker here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.util.Log;

/** Writes each event to the log instead of sending it. */
public final class Tracker {
	public void sendEvent(String category, String action, String label, Long value) {
		Log.d("Analytics", category + " / " + action + " / " + label + " / " + value);
	}
}
