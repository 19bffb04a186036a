// Stand-in for the Google AdMob ad SDK's ad manager (named AdView here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.view.View;

import com.google.ads.c;
import com.google.ads.f;
import com.google.ads.h;

public class AdView {
	/** Shows a mediated ad's view. */
	public void a(View view, h adapter, f listener, boolean refresh) {
	}

	/** Loads an ad for the request. */
	public void b(c request) {
	}
}
