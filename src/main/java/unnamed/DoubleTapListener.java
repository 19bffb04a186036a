/*
 * Forwards a double tap detected by TouchPanel's GestureDetector to TouchPanel.onDoubleTap. The
 * other tap callbacks do nothing, and every method returns false so the event stays unconsumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
	private TouchPanel panel;
	DoubleTapListener(TouchPanel paramTouchPanel){
		this.panel=paramTouchPanel;
	}
	public final boolean onDoubleTap(MotionEvent paramMotionEvent) {
		panel.onDoubleTap();
		return false;
	}
	public final boolean onDoubleTapEvent(MotionEvent paramMotionEvent) {
		return false;
	}
	public final boolean onSingleTapConfirmed(MotionEvent paramMotionEvent) {
		return false;
	}
  }
