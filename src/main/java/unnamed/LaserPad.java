/*
 * Relays touches as a pointer. Each touch start sends 126 then 23, each position is passed on as
 * raw coordinates, and each touch end sends 127 then 22, all through LaserSender. Every callback
 * checks sender for null, so events that arrive before setSender are dropped without effect.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

public final class LaserPad extends TouchPanel {
	private LaserSender sender;

	public LaserPad(KeyBackground fragment,
			KeyContainerLayout layout) {
		configureSensors(true, false, false, false);

		Log.w("NewDebug", "Create BLaserPad");
		
		init(fragment, layout);

		createLabel();

	}

	@Override
	protected final void onTouchStart(int x, int y, int pointer) {
		if (sender != null) {
			sender.sendGesture(126, 122, 0);
			sender.sendGesture(23, 122, 0);
		}
	}

	@Override
	protected final void onTouchPosition(int x, int y, int id, int ti) {
		if (sender != null) {
			sender.sendPosition(x, y);
		}
	}

	public final void setSender(LaserSender sender) {
		this.sender = sender;
	}

	@Override
	protected final void onTouchEnd(int x, int y, int pointer) {
		if (sender != null) {
			Log.w("BLaserPad","FingerUpEvent");
			sender.sendGesture(127, 122, 0);
			sender.sendGesture(22, 122, 0);
		}
	}

	// 1
	@Override
	protected final void onSingleTap() {
		// Like the touch callbacks, the taps send nothing until a sender is set.
		if (sender != null) {
			sender.sendGesture(1, 122, 1);
		}

	}

	// 2
	@Override
	protected final void onDoubleTap() {
		if (sender != null) {
			sender.sendGesture(2, 122, 1);
		}
	}

	/**
	 * There is no try/catch here, so an exception from the styling calls reaches the caller and
	 * the panel is not made visible. Selection 1 adds the brown image, and values outside 0 to 3
	 * only show the panel.
	 */
	public final void applyStyle(int selection) {
		switch (selection) {
		case 0: {
			setLabelStyle(0xff, 0xff, 0xff, 0xff);
			setGridColor((short) 0x00, (short) 0x00, (short) 0x00, (short) 0x00);
			break;
		}
		case 1: {
			setImage(R.drawable.laserpanelbraun);
			setLabelStyle(0xff, 0x00, 0x00, 0x00);
			setGridColor((short) 0x00, (short) 0x00, (short) 0x00, (short) 0x00);
			break;
		}
		case 2: {
			setLabelStyle(0xff, 0xff, 0xff, 0xff);
			break;
		}
		case 3: {
			setLabelStyle(0xff, 0xff, 0xff, 0xff);
			break;
		}
		}
		setVisible(View.VISIBLE);
	}
}
