/*
 * Turns touch callbacks from TouchPanel into numbered gesture codes and sends each through a
 * GestureSender, always with the fixed value 122 and a duration flag of 0 or 1. The constructor
 * sets up the panel and its label. setSender must be called before touches arrive, because the
 * sending callbacks use sender without a null check. lastGesture keeps the most recent code so
 * that onTouchEnd can avoid a second release code. applyStyle picks label, grid and image settings
 * by selection and then shows the panel.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

public final class GesturePad extends TouchPanel {
	private GestureSender sender;

	/**
	 * Code last sent or recorded, 0 until the first event; only onTouchEnd reads it.
	 */
	private byte lastGesture;
	
	public GesturePad(KeyBackground fragment, KeyContainerLayout layout) {
		init(fragment, layout);

		configureSensors(false, true, false, true);

		createLabel();

		fragment.getResources().getInteger(
				R.integer.kind_of_gestuere_pad);

		lastGesture = 0;

	}

	@Override
	protected final void onReturnToCenter() {
		sender.sendGesture(24, 122, 1);
		Log.w("BGesturePad", "ZURUCK_ZUR_MITTE");

	}

	// 5
	@Override
	protected final void onMoveLeft(int magnitude) {
		// Magnitude 1 sends 5 and magnitude 2 sends 9; any other magnitude sends nothing and
		// leaves lastGesture unchanged.
		if (magnitude == 1) {
			sender.sendGesture(5, 122, 1);
			Log.w("BGesturePad", "NACH_RECHTS_ZIEHEN");
			lastGesture = 5;
		}
		if (magnitude == 2) {
			sender.sendGesture(9, 122, 1);
			Log.w("BGesturePad", "SEHR_WEIT_RECHTS_ZIEHEN_");
			lastGesture = 9;
		}
	}

	// 6
	@Override
	protected final void onMoveRight(int magnitude) {
		if (magnitude == 1) {
			sender.sendGesture(6, 122, 1);
			Log.w("BGesturePad", "NACH_LINKS_ZIEHEN");
			lastGesture = 6;
		}
		if (magnitude == 2) {
			sender.sendGesture(10, 122, 1);
			Log.w("BGesturePad", "SEHR_WEIT_LINKS_ZIEHEN");
			lastGesture = 10;
		}
	}

	// 7
	@Override
	protected final void onMoveUp(int magnitude) {
		// Magnitude is ignored here, so every upward move sends 7.
		sender.sendGesture(7, 122, 1);
		Log.w("BGesturePad", "NACH_OBEN_ZIEHEN");
		lastGesture = 7;
	}

	// 8
	@Override
	protected final void onMoveDown(int magnitude) {
		sender.sendGesture(8, 122, 1);
		Log.w("BGesturePad", "NACH_UNTEN_ZIEHEN");
		lastGesture = 8;
	}

	// 1
	@Override
	protected final void onSingleTap() {
		// Records 1 but sends nothing; the value only matters to onTouchEnd, which still sends 22
		// afterwards.
		lastGesture = 1;
	}

	// 2
	@Override
	protected final void onDoubleTap() {
		sender.sendGesture(2, 122, 1);
		Log.w("BGesturePad", "DISPLAY_ZWEIMAL_KURZ_ANTIPPEN");
		lastGesture = 2;
	}

	// 16
	@Override
	protected final void onZoom(int action) {
		sender.sendGesture(16, 122, 1);
		Log.w("BGesturePad", "VERGOESSERN_1CM");
		lastGesture = 16;
	}

	@Override
	protected final void onTouchStart(int x, int y, int pointer) {
		// Duration flag 0 here and on release, unlike the 1 used for moves and taps. Setting 23
		// re-arms onTouchEnd, so each press is paired with one release code.
		sender.sendGesture(23, 122, 0);
		Log.w("BGesturePad", "FINGER_AUF_DISPLAY_LEGEN");
		lastGesture = 23;
	}

	@Override
	protected final void onTouchEnd(int x, int y, int pointer) {
		// Skips a repeated end: once 22 is sent, further ends send nothing until another event
		// changes lastGesture.
		if (lastGesture != 22) {
			sender.sendGesture(22, 122, 0);
			Log.w("BGesturePad", "FINGER_VOM_DISPLAY_NEHMEN");
			lastGesture = 22;
		}
	}

	public final void setSender(GestureSender sender) {
		this.sender = sender;
	}

	/**
	 * Selections 0 and 1 also clear the grid colour, and 1 adds the brown panel image; 2 and 3 set
	 * only the label. Any other value just makes the panel visible. An exception becomes an error
	 * text and does not propagate.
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
