/*
 * Touch panel with no image that turns finger events into key events for a ButtonListener; it is
 * hidden from creation. Event code 1 reports a release as (0, 122, 0). Any other code reports a
 * press as (1, 122, x).
 */
package unnamed;

import android.util.Log;
import android.view.View;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;

public final class InvisibleButton extends TouchPanel {
	public InvisibleButton(KeyBackground bg, KeyContainerLayout layout) {
		Log.w("NewDebug","Create ButtonsInvisible");
		init(bg, layout);
		setImage(0);
		setVisible(View.GONE);
		toggled = false;
		configureSensors(false,false,false,false);
	}

	private ButtonListener listener;
	private boolean toggled;

	public final void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	public final void onFingerEvent(int eventCode) {
		if (listener != null) {
			Log.w("Button","FingerUpEvent");

			if (eventCode == 1) {
				toggled = false;
				listener.onKeyEvent(0, 122, 0);
			} else {
				// Only the first press after a release carries 1 as its last argument. Repeated
				// presses before the next code 1 carry 0.
				if (!toggled)
					listener.onKeyEvent(1, 122, 1);
				else
					listener.onKeyEvent(1, 122, 0);
				
				toggled = true;
			} 
		}
	}
}
