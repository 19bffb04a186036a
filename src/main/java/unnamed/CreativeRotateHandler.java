/*
 * Advances the creative to its next view on each message, and past the end either wraps to the
 * first view or cancels, depending on MobclixCreative.c.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mobclix.android.sdk.MobclixCreative;

public final class CreativeRotateHandler extends Handler
{
	private MobclixCreative creative;
	public CreativeRotateHandler(MobclixCreative mobclixCreative)
	{
		super();
		this.creative = mobclixCreative;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		int next = MobclixCreative.a(this.creative) + 1;
		// Example: if a returns 2 and b returns 3, next is 3 and reaches the limit. If c is false,
		// d's result is cancelled and nothing is shown; otherwise next becomes 0.
		if (next >= MobclixCreative.b(this.creative))
		{
			if (!MobclixCreative.c(this.creative))
			{
				MobclixCreative.d(this.creative).cancel();
				return;
			}
			next = 0;
		}
		MobclixCreative.a(this.creative, next);
		this.creative.showNext();
	}
}
