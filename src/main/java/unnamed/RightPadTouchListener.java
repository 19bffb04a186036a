package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class RightPadTouchListener implements View.OnTouchListener {

	private SteeringLayout pad;

	RightPadTouchListener(SteeringLayout pad) {
		this.pad = pad;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// 261/517 and 262/518 are the pointer down/up actions of a second or third finger
		if ((event.getAction() == MotionEvent.ACTION_DOWN)
				|| (event.getAction() == 5)
				|| (event.getAction() == 261)
				|| (event.getAction() == 517)) {
			pad.onRightPadDown();
		}
		if ((event.getAction() == MotionEvent.ACTION_UP)
				|| (event.getAction() == 6) || (event.getAction() == 262)
				|| (event.getAction() == 518)) {
			if (pad.rightPadActive) {
				pad.onRightPadUp();
			} else {
				pad.onLeftPadUp();
				pad.rightPad.setImageResource(pad.rightPadIdleRes);
			}
		}
		return true;
	}
}
