/*
 * WebView client for ad markup that reports the load back into the page's window.interface object
 * and makes the ad view clickable when loading ends.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebView;

import com.millennialmedia.android.MMAdView;

final class AdWebViewClient extends BaseWebViewClient {

	private AdViewController adViewController;

	AdWebViewClient(AdViewController adViewController) {
		this.adViewController = adViewController;
	}

	public final void onPageFinished(WebView view, String url) {
		view.loadUrl("javascript:window.interface.setLoaded(true);");
		view.loadUrl("javascript:window.interface.getUrl(document.links[0].href);");
		MMAdView adView = (MMAdView) adViewController.adViewRef.get();
		if (adView != null) {
			adView.setClickable(true);
		}
		if (view != null) {
			view.clearCache(true);
		}
	}

	/**
	 * Always returns true, so the WebView never loads the URL itself; the base class handling
	 * still runs first.
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		super.shouldOverrideUrlLoading(view, url);
		return true;
	}

	public final void onScaleChanged(WebView view, float oldScale, float newScale) {
		Log.e("MillennialMediaSDK", "Scale Changed");
	}

}
