/*
 * Handles touches on the overlay's close button. A press is only logged, and a release turns the
 * button grey and closes the overlay.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class CloseButtonTouchListener
implements View.OnTouchListener
{
	private CloseableOverlay overlay;
	
	CloseButtonTouchListener(CloseableOverlay overlay)
	{
		this.overlay = overlay;
	}
	
	public final boolean onTouch(View v, MotionEvent e)
	{
		boolean handled = true;
		switch(e.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			Logger.logDebug("Close button down");
			break;
		case MotionEvent.ACTION_UP:
			overlay.closeButton.setBackgroundColor(Color.GRAY);
			Logger.logDebug("Close button up");
			CloseableOverlay.close(overlay, true);
			break;
		// Other actions, such as ACTION_MOVE, return false, so this listener does not consume
		// them.
		default:
			handled = false;
		}
		return handled;
	}
}
