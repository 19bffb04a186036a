/*
 * Plain holder for a WebView and two flags, visible and closing, which start out null or false.
 */
package unnamed;

import android.webkit.WebView;

final class PageState
{
	boolean visible;
	WebView webView;
	boolean closing;
	
	private PageState()
	{
	}

	PageState(byte unused)
	{
		this();
	}
}
