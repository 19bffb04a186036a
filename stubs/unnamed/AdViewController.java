// Stand-in for the Millennial Media ad SDK's ad view controller (named AdViewController here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.Context;

import com.millennialmedia.android.MMAdView;

import java.lang.ref.WeakReference;

class AdViewController {
	WeakReference<?> adViewRef;
	boolean fetchingAd;
	String userAgent, launchAdHtml, transitionAdHtml;
	long launchAdTime, transitionAdTime;

	static String getDeviceInfo(Context context) {
		return null;
	}

	/** Keyword header. */
	static String access$100(AdViewController controller, String adType) {
		return null;
	}

	/** Reports a failed request. */
	static void access$300(AdViewController controller, MMAdView view) {
	}

	static void access$400(AdViewController controller, MMAdView view, boolean fullScreen) {
	}

	static void access$500(AdViewController controller, VideoAdData data, boolean fullScreen) {
	}

	static void access$600(AdViewController controller, String html, String baseUrl, MMAdView view) {
	}

	/** Request parameters. */
	static String access$900(AdViewController controller, MMAdView view) {
		return null;
	}

	static void access$1200(AdViewController controller, String baseUrl) {
	}

	static void access$1300(AdViewController controller, MMAdView view) {
	}

	static void access$1600(AdViewController controller, String baseUrl) {
	}
}
