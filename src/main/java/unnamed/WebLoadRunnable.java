/*
 * Runnable that calls loadUrl on the interface's l with k's text, so the load can be posted to
 * another thread instead of being run inline.
 */
package unnamed;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class WebLoadRunnable implements Runnable
{
	private MobclixJavascriptInterface jsInterface;
	public WebLoadRunnable(MobclixJavascriptInterface jsInterface)
	{
		this.jsInterface = jsInterface;
	}
	
	@Override
	public final void run()
	{
		this.jsInterface.l.loadUrl(jsInterface.k.toString());
	}
}
