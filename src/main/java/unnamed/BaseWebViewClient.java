/*
 * Intercepts WebView navigations whose URL starts with mmsdk:, in any letter case, and runs each
 * one as a JavaScript bridge command on a new background thread instead of loading it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebViewClient
extends WebViewClient
{
	BaseWebViewClient()
	{
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean urlResolved = false;

		//Check if its a JavaScript bridge call
		if(url.regionMatches(true, 0, "mmsdk:", 0, 6))
		{
			Logger.logDebug("Running JS bridge command: " + url);
			
			BridgeCommandRunnable bridgeCommandRunnable = new BridgeCommandRunnable(view, url);
			new Thread(bridgeCommandRunnable).start();
			urlResolved = true;
		}
		
		return urlResolved;
	}
}
