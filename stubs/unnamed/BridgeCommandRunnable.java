// Stand-in for the Millennial Media ad SDK's JavaScript bridge command (named
// BridgeCommandRunnable here); not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.webkit.WebView;

class BridgeCommandRunnable implements Runnable {
	BridgeCommandRunnable(WebView view, String url) {
	}

	public void run() {
	}
}
