/*
 * Touch listener that maps a first or extra finger press to onLeftPadDown and the matching release
 * to onLeftPadUp, with no state check, and consumes every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class MomentaryTouchListener implements View.OnTouchListener {

	private SteeringLayout pad;

	MomentaryTouchListener(SteeringLayout pad) {
		this.pad = pad;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// 261/517 and 262/518 are the pointer down/up actions of a second or third finger
		if ((event.getAction() == MotionEvent.ACTION_DOWN)
				|| (event.getAction() == MotionEvent.ACTION_POINTER_DOWN)
				|| (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN)
				|| (event.getAction() == MotionEvent.ACTION_POINTER_3_DOWN)) {
			pad.onLeftPadDown();
		}
		if ((event.getAction() == MotionEvent.ACTION_UP)
				|| (event.getAction() == MotionEvent.ACTION_POINTER_UP) || (event.getAction() == MotionEvent.ACTION_POINTER_2_UP)
				|| (event.getAction() == MotionEvent.ACTION_POINTER_3_UP)) {
			pad.onLeftPadUp();
		}
		// Returning true keeps the later events of the gesture coming to this listener.
		return true;
	}
}
