/*
 * Closes the overlay it was built with, passing true to CloseableOverlay.close, whenever the close
 * button is clicked.
 */
package unnamed;

import android.view.View;

final class CloseButtonClickListener
implements View.OnClickListener
{
	private CloseableOverlay overlay;
	
	CloseButtonClickListener(CloseableOverlay overlay)
	{
		this.overlay = overlay;
	}
	
	public final void onClick(View v)
	{
		Logger.logDebug("Close button");
		CloseableOverlay.close(overlay, true);
	}
}
