/*
 * Works the panel like a joystick: each reported touch position is scaled into horizontal and
 * vertical bands, and entering a band sends that band's gesture code through GestureSender once.
 * Horizontal codes share lastGesture with taps, zoom and touch start and end. Vertical codes keep
 * their own lastVertical, which onTouchEnd clears so the next press can send the same vertical
 * code again. The joy_x and joy_y settings are read once in the constructor, with a default of 50,
 * and they widen the scale factor, which moves the bands. setSender must come first, since sender
 * is used without a null check.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

public final class HeliPad extends TouchPanel {
	private GestureSender sender;
	private byte lastGesture;
	/**
	 * Vertical code last sent (7, 8, 11 or 12), or 0 after a release. It is kept apart from
	 * lastGesture so that the horizontal and vertical bands suppress repeats independently.
	 */
	private byte lastVertical;
	/**
	 * Scale offsets from the settings; onTouchPosition uses each plus 100 as the scale factor.
	 */
	private int joyY;
	private int joyX;

	public HeliPad(KeyBackground fragment, KeyContainerLayout layout,
			SharedPreferences settings) {
		init(fragment, layout);

		configureSensors(true, false, false, true);

		createLabel();

		lastGesture = 0;
		lastVertical = 0;
		joyY = settings.getInt("joy_y", 50);
		joyX = settings.getInt("joy_x", 50);

	}

	/**
	 * Sends 5 for magnitude 1 or 9 for magnitude 2, but only when that code is not the last one.
	 * Holding a finger inside one band therefore sends a single code.
	 */
	private void triggerRight(int magnitude) {
		if (magnitude == 1 && (lastGesture != 5)) {
			sender.sendGesture(5, 122, 1);
			Log.w("Heli", "NACH_RECHTS_ZIEHEN");
			lastGesture = 5;
		}

		if (magnitude == 2 && (lastGesture != 9)) {
			sender.sendGesture(9, 122, 1);
			Log.w("Heli", "SEHR_WEIT_RECHTS_ZIEHEN_");
			lastGesture = 9;
		}
	}

	private void triggerLeft(int magnitude) {
		if (magnitude == 1 && (lastGesture != 6)) {
			sender.sendGesture(6, 122, 1);
			Log.w("Heli", "NACH_LINKS_ZIEHEN");
			lastGesture = 6;
		}

		if (magnitude == 2 && (lastGesture != 10)) {
			sender.sendGesture(10, 122, 1);
			Log.w("Heli", "SEHR_WEIT_LINKS_ZIEHEN");
			lastGesture = 10;
		}

	}

	/**
	 * Same repeat check as the horizontal triggers, but tracked in lastVertical: 7 or 11 upward.
	 */
	private void triggerUp(int magnitude) {
		if (magnitude == 1 && lastVertical != 7) {
			sender.sendGesture(7, 122, 1);
			Log.w("BGesturePad", "NACH_OBEN_ZIEHEN");
			lastVertical = 7;
		}

		if (magnitude == 2 && (lastVertical != 11)) {
			sender.sendGesture(11, 122, 1);
			Log.w("BGesturePad", "SEHR_WEIT_RAUF_ZIEHEN");
			lastVertical = 11;
		}

	}

	private void triggerDown(int magnitude) {
		if (magnitude == 1 && lastVertical != 8) {
			sender.sendGesture(8, 122, 1);
			Log.w("BGesturePad", "NACH_UNTEN_ZIEHEN");
			lastVertical = 8;
		}

		if (magnitude == 2 && lastVertical != 12) {
			sender.sendGesture(12, 122, 1);
			Log.w("BGesturePad", "SEHR_WEIT_RUNTER_ZIEHEN");
			lastVertical = 12;
		}
	}

	// 16
	@Override
	protected final void onZoom(int action) {
		sender.sendGesture(16, 122, 1);
		Log.w("BGesturePad", "VERGOESSERN_1CM");
		lastGesture = 16;
	}

	// 1
	@Override
	protected final void onSingleTap() {
		// Duration flag 0, unlike the 1 of the double tap.
		sender.sendGesture(1, 122, 0);
		lastGesture = 1;
	}

	// 2
	@Override
	protected final void onDoubleTap() {
		sender.sendGesture(2, 122, 1);
		Log.w("BGesturePad", "DISPLAY_ZWEIMAL_KURZ_ANTIPPEN");
		lastGesture = 2;
	}

	@Override
	protected final void onTouchStart(int x, int y, int pointer) {
		sender.sendGesture(23, 122, 0);
		Log.w("BGesturePad", "FINGER_AUF_DISPLAY_LEGEN");
		lastGesture = 23;
	}

	@Override
	protected final void onTouchEnd(int x, int y, int pointer) {
		if (lastGesture != 22) {
			sender.sendGesture(22, 122, 0);
			Log.w("BGesturePad", "FINGER_VOM_DISPLAY_NEHMEN");
			lastGesture = 22;
		}
		// Clears only the vertical memory; lastGesture is now 22, so the next horizontal band code
		// is sent again anyway.
		lastVertical = 0;
	}

	@Override
	protected final void onTouchPosition(int id, int ti, int x, int y) {
		// Multiplies x by (joyX + 100) and divides by the panel width, so the default joyX of 50
		// maps the width onto 0 to 150. Example: with width 300, x 30 gives 150*30/300 = 15, which
		// is below 20, so triggerLeft(2) runs. x 150 gives 75, inside 60 to 80, so triggerRight(1)
		// runs. Exactly 20, 40 to 60 and 80 send nothing. The panel width and height must be
		// non-zero.
		int xNorm = (((joyX + 100) * x) / panelWidth);
		if (xNorm < 20) {
			triggerLeft(2);
		}
		if (xNorm > 20 && xNorm < 40) {
			triggerLeft(1);
		}
		if (xNorm > 60 && xNorm < 80) {
			triggerRight(1);
		}
		if (xNorm > 80) {
			triggerRight(2);
		}

		// Same scaling on y with joyY, but as one else-if chain. Small y, the top of the panel,
		// gives the up codes.
		int yNorm = (((joyY + 100) * y) / panelHeight);
		if (yNorm < 20) {
			triggerUp(2);
		} else if (yNorm > 20 && (yNorm < 40)) {
			triggerUp(1);
		} else if (yNorm > 60 && (yNorm < 80)) {
			triggerDown(1);
		} else if (yNorm > 80) {
			triggerDown(2);
		}

	}

	public final void setSender(GestureSender sender) {
		this.sender = sender;
	}

	/**
	 * Selections 0 and 1 clear the grid colour, and 1 also sets the brown image. Unmatched values
	 * only make the panel visible. Exceptions become an error text.
	 */
	public final void applyStyle(int selection) {
		try {
			switch (selection) {
			case 0: {
				setLabelStyle(0xff, 0xff, 0xff, 0xff);
				setGridColor((short) 0x00, (short) 0x00, (short) 0x00,
						(short) 0x00);
				break;
			}
			case 1: {
				setImage(R.drawable.laserpanelbraun);
				setLabelStyle(0xff, 0x00, 0x00, 0x00);
				setGridColor((short) 0x00, (short) 0x00, (short) 0x00,
						(short) 0x00);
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
		} catch (Exception e) {
			showError("Error 1000 " + e.getMessage());
		}
	}

}
