/*
 * Keeps http and https navigation inside the in-app WebView and hands any other scheme, such as
 * tel: or market:, to the system as an ACTION_VIEW intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient {
	private BrowserLayout owner;
	BrowserWebViewClient(BrowserLayout owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{

	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Uri uri = Uri.parse(url);
		// A URL with no scheme at all also takes the else branch and stays in the WebView.
		if (uri.getScheme() != null && !uri.getScheme().equals("http")
				&& !uri.getScheme().equals("https"))
		{
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			try {
				this.owner.browserActivity.startActivity(i);
			} catch (ActivityNotFoundException e) {
				// No installed app handles the scheme; the page stays as it is.
			}
		}
		else
		{
			view.loadUrl(url);
		}
		// Returning true tells WebView the load was handled here, which is why the http branch
		// must call loadUrl itself.
		return true;
	}
}
