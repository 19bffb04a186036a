// Stand-in for the Millennial Media ad SDK's ad overlay (named CloseableOverlay here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

class CloseableOverlay {
	View bottomBar, closeButton;
	WebView webView;

	static void close(CloseableOverlay overlay, boolean animate) {
	}

	Context getContext() {
		return null;
	}

	void setBottomBarEnabled(boolean enabled) {
	}
}
