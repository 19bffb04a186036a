/*
 * Timer task that only posts an empty message to the creative's f handler, so the work runs on
 * that handler's thread and not on the timer's thread.
 */
package unnamed;

import com.mobclix.android.sdk.MobclixCreative;

import java.util.TimerTask;

public final class RotateTimerTask extends TimerTask
{
	private MobclixCreative creative;
	public RotateTimerTask(MobclixCreative creative)
	{
		this.creative = creative;
	}

	@Override
	public final void run()
	{
		this.creative.f.sendEmptyMessage(0);
	}
}
