/*
 * Click handler for the close button of the minimal browser layout; a click finishes the browser
 * activity.
 */
package unnamed;

import android.view.View;

final class BrowserCloseListener implements android.view.View.OnClickListener
{
	private BrowserLayout owner;
	BrowserCloseListener(BrowserLayout owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v)
	{
		owner.browserActivity.finish();
	}
}
