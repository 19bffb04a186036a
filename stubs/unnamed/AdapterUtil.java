// Stand-in for the Google AdMob ad SDK's mediation adapter helper (named AdapterUtil here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import com.google.ads.h;

final class AdapterUtil {
	static void release(h.Adapter adapter) {
	}
}
