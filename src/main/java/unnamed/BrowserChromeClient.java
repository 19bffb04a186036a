/*
 * Forwards page-load progress from the WebView to the hosting activity's progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient
{
	private BrowserLayout owner;
	BrowserChromeClient(BrowserLayout owner)
	{
		super();
		this.owner = owner;
	}
	
	
	@Override
	public final void onProgressChanged(WebView view, int progress)
	{
		// WebView reports progress as 0 to 100 while Activity.setProgress takes 0 to 10000, so a
		// progress of 50 becomes 5000, a half-filled bar.
		owner.activity.setProgress(progress * 100);
	}
}
