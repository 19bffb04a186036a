/*
 * Runnable that calls b.a with d from the given interface, so the call can be posted to a Handler
 * or thread instead of being run inline.
 */
package unnamed;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class CallbackRunnable implements Runnable
{
	private MobclixJavascriptInterface jsInterface;
	public CallbackRunnable(MobclixJavascriptInterface jsInterface)
	{
		this.jsInterface = jsInterface;
	}
	
	@Override
	public final void run()
	{
		this.jsInterface.b.a(jsInterface.d);
	}
}
