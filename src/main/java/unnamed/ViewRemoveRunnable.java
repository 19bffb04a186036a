/*
 * Detaches view a, on the object returned by MMInvocationHandler.a, from its parent, then calls
 * that object's b() and passes its b field to creative.a.a.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.mobclix.android.sdk.MobclixCreative$OpenAllocationPage$MMInvocationHandler;

public final class ViewRemoveRunnable implements Runnable
{
	private MobclixCreative$OpenAllocationPage$MMInvocationHandler invocationHandler;
	public ViewRemoveRunnable(MobclixCreative$OpenAllocationPage$MMInvocationHandler invocationHandler)
	{
		this.invocationHandler = invocationHandler;
	}
	
	@Override
	public final void run()
	{
		// Failures while removing the view are swallowed, so the two calls after this block still
		// run.
		try
		{
			ViewParent p = MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).a.getParent();
			if (p != null)
			{
				((ViewGroup)p).removeView(MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).a);
			}
		}
		catch (Exception e)
		{
		}
		// Runs only after a has been removed from its parent, or after the removal failed.
		MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).b();
		MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).creative.a.a(MobclixCreative$OpenAllocationPage$MMInvocationHandler.a(invocationHandler).b);
	}
}
