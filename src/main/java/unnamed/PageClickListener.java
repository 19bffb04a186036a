/*
 * Click handler that calls c() on each listener in the creative's a.h list, skipping null entries,
 * and then calls i() on the creative.
 */
package unnamed;

import android.view.View;

import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixCreative$OpenAllocationPage;

public final class PageClickListener implements View.OnClickListener
{
	private MobclixCreative$OpenAllocationPage page;
	public PageClickListener(MobclixCreative$OpenAllocationPage page)
	{
		this.page = page;
	}
	
	@Override
	public final void onClick(View v)
	{
		for (MobclixAdViewListener listener : page.creative.a.h)
		{
			if (listener != null)
			{
				listener.c();
			}
		}
		
		// Runs after every listener has been called.
		page.creative.i();
	}
}
