/*
 * Runs creative.g() on every message and discards any exception, so a failure there does not
 * propagate out of the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mobclix.android.sdk.MobclixCreative;

public final class CreativeUpdateHandler extends Handler
{
	private MobclixCreative creative;
	public CreativeUpdateHandler(MobclixCreative mobclixCreative)
	{
		super();
		this.creative = mobclixCreative;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		try {
			this.creative.g();
        } catch (Exception e) {
        }
	}
}
