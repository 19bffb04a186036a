/*
 * Re-attaches a view once, for the object returned by MMInvocationHandler.a. On the run where that
 * object's counter c equals 1, its view a is detached from any current parent, added to the object
 * itself, made visible, and the creative's e handler is signalled. The counter is incremented on
 * every run.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mobclix.android.sdk.MobclixCreative$OpenAllocationPage$MMInvocationHandler;

public final class ViewReattachRunnable implements Runnable
{
	private MobclixCreative$OpenAllocationPage$MMInvocationHandler invocationHandler;
	public ViewReattachRunnable(MobclixCreative$OpenAllocationPage$MMInvocationHandler invocationHandler)
	{
		this.invocationHandler = invocationHandler;
	}
	
	@Override
	public final void run()
	{
		// Only the run that finds c equal to 1 reattaches; a run that finds c at 0, 2 or more only
		// increments it.
		if(MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).c == 1)
		{
			try
			{
				// A View can have only one parent, so the addView below would throw
				// IllegalStateException if a were still attached elsewhere.
				ViewParent p = MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).a.getParent();
				if (p != null)
				{
					((ViewGroup)p).removeView(MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).a);
				}
			}
			catch (Exception e)
			{
			}
			MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).addView(MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).a);
			MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).a.setVisibility(View.VISIBLE);
			MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).getCreative().e.sendEmptyMessage(0);
		}
		// Incremented even when nothing was reattached, so the reattach cannot run twice.
		MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).c++;
	}
}
