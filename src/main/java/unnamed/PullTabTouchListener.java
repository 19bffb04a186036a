package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the panel's pull tab: a finger down calls onPanelOpen, a finger up
 * onPanelClose.
 */
final class PullTabTouchListener implements View.OnTouchListener {

	private PanelBaseView panel;

	PullTabTouchListener(final PanelBaseView panel) {
		this.panel = panel;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			panel.onPanelOpen();
		if (event.getAction() == MotionEvent.ACTION_UP)
			panel.onPanelClose();
		// Returning true keeps the gesture on this view, so the up event that closes the panel
		// arrives here. Only the first finger's down and up are handled.
		return true;
	}
}
