// Stand-in for the analytics library's context holder (named AnalyticsContext here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

public final class AnalyticsContext {
	public static void setContext(Context context) {
	}
}
