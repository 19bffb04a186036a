/*
 * Claims every touch it receives by returning true; the constructor argument is ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener{
	ConsumeTouchListener(ContainerSetup containerSetup) {
	}
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return true;
	}
}
