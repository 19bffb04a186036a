/*
 * Runs a script in a WebView by loading it as a javascript: URL; for example, the script foo() is
 * loaded as javascript:foo().
 */
package unnamed;

import android.webkit.WebView;

final class JavascriptRunnable
implements Runnable
{
	private WebView webView;
	private String script; //The JavaScript that needs to be run
	
	JavascriptRunnable(BridgeCommandRunnable bridgeCommandRunnable, WebView view, String javaScript)
	{
		this.webView = view;
		this.script = javaScript;
	}

	public final void run()
	{
		webView.loadUrl("javascript:" + script);
	}
}
