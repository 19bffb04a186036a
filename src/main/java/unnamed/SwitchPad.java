/*
 * Touch pad with labels and icons that turns swipes into commands sent through a CommandSender.
 * The pad's shape decides which swipes count: a tall pad sends up and down moves, a wide one sends
 * left and right moves of exactly one step, and every finger lift sends 22 with 122. showLabel
 * lays out two extra labels and two icons in the key container around the pad, and setLabelText
 * splits one text across three labels. setCommandSender must be called before any touch, since
 * each handler calls it directly.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SwitchPad extends TouchPanel {

	private ImageView leftIcon;
	private ImageView rightIcon;

	private CommandSender commandSender;
	private TextView leftLabel;
	private TextView rightLabel;

	private me.galrerel.steeringwheeldongle.KeyContainerLayout keyContainer;
	private RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
	private RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);

	private Orientation orientation;

	public SwitchPad(
			me.galrerel.steeringwheeldongle.KeyBackground steeringWheelDongle,
			me.galrerel.steeringwheeldongle.KeyContainerLayout formContainer) {
		Log.w("NewDebug", "Create BSwitchPad");
		init(steeringWheelDongle, formContainer);

		configureSensors(false, true, false, false);
		createLabel();

		// Height holds until showLabel measures the pad, so until then only up and down moves send
		// commands.
		orientation = Orientation.Height;

		keyContainer = formContainer;
		// The labels and icons are only created here, and showLabel adds them to the container.
		leftLabel = new TextView(steeringWheelDongle);
		leftLabel.setTypeface(null, Typeface.NORMAL);
		leftLabel.setGravity(Gravity.CENTER);
		rightLabel = new TextView(steeringWheelDongle);
		rightLabel.setTypeface(null, Typeface.NORMAL);
		rightLabel.setGravity(Gravity.CENTER);
		leftIcon = new ImageView(steeringWheelDongle);
		rightIcon = new ImageView(steeringWheelDongle);
	}

	/**
	 * In a wide pad, a move of exactly one step sends command 5 twice, first with values 1, 1 and
	 * then with 0, 0.
	 */
	@Override
	protected final void onMoveLeft(int steps) {
		if ((steps == 1) && (orientation == Orientation.Width)) {
			commandSender.sendCommand(5, 1, 1);
			commandSender.sendCommand(5, 0, 0);
			Log.w("BSwitchPad", "NACH_RECHTS_ZIEHEN");
		}
	}

	/**
	 * Only a pad wider than high gives Width, so a square pad, for example 300 by 300, counts as
	 * Height.
	 */
	public final void updateOrientation(int width, int hight) {
		if (width > hight) {
			orientation = Orientation.Width;
		} else {
			orientation = Orientation.Height;
		}
	}

	public final void setCommandSender(CommandSender sender) {
		commandSender = sender;
	}

	// The text holds up to three parts, each ended by "@": left label, pad label, right label
	@Override
	public final void setLabelText(String text) {
		String str1 = "";
		String str2 = "";
		String str3 = "";
		// For example, "A@B@C@" gives A, B and C; "A@B" gives left label A and empty pad and right
		// labels, since B has no closing "@". Text after a third "@" is dropped.
		if (text.contains("@")) {
			int i = text.indexOf("@");
			str1 = text.substring(0, i);
			text = text.substring(i + 1);
		}
		if (text.contains("@")) {
			int i = text.indexOf("@");
			str2 = text.substring(0, i);
			text = text.substring(i + 1);
		}
		if (text.contains("@")) {
			int i = text.indexOf("@");
			str3 = text.substring(0, i);
			text = text.substring(i + 1);
		}
		leftLabel.setText(str1);
		rightLabel.setText(str3);
		super.setLabelText(str2);
	}

	/**
	 * In a wide pad, a move of exactly one step sends command 6 twice, first with values 1, 1 and
	 * then with 0, 0.
	 */
	@Override
	protected final void onMoveRight(int steps) {
		if ((steps == 1) && (orientation == Orientation.Width)) {
			commandSender.sendCommand(6, 1, 1);
			commandSender.sendCommand(6, 0, 0);
			Log.w("BSwitchPad", "NACH_LINKS_ZIEHEN");
		}
	}

	/**
	 * Sent on every finger lift, in either orientation, with values 122 and 0.
	 */
	@Override
	protected final void onTouchEnd(int x, int y, int pointers) {
		commandSender.sendCommand(22, 122, 0);
		Log.w("BSwitchPad", "FINGER_VOM_DISPLAY_NEHMEN");
	}

	/**
	 * In a tall pad, up and down moves send commands 7 and 8 for any step count, unlike the
	 * sideways moves, which need exactly one step.
	 */
	@Override
	protected final void onMoveUp(int steps) {
		if (orientation == Orientation.Height) {
			commandSender.sendCommand(7, 1, 1);
			commandSender.sendCommand(7, 0, 0);
			Log.w("BSwitchPad", "NACH_OBEN_ZIEHEN");
		}
	}

	@Override
	protected final void onMoveDown(int steps) {
		if (orientation == Orientation.Height) {
			commandSender.sendCommand(8, 1, 1);
			commandSender.sendCommand(8, 0, 0);
			Log.w("BSwitchPad", "NACH_UNTEN_ZIEHEN");
		}
	}

	/**
	 * This can run more than once, and adding a view that already has a parent throws, so the
	 * empty catches let a repeated call go on with the layout.
	 */
	@Override
	public final void showLabel(int left, int top, int padWidth,
			int padHeight) {
		updateOrientation(padWidth, padHeight);
		try {
			keyContainer.addView(leftLabel);
			keyContainer.addView(rightLabel);
		} catch (Exception e) {
		}
		// Each side label takes a quarter of the pad along its long side: a tall 200 by 400 pad
		// gives labels 200 wide and 100 high, placed at top and at top + 300.
		if (orientation == Orientation.Height) {
			leftParams.height = (padHeight / 4);
			leftParams.width = padWidth;
		} else {
			leftParams.height = padHeight;
			leftParams.width = (padWidth / 4);
		}
		rightParams.height = leftParams.height;
		rightParams.width = leftParams.width;
		if (orientation == Orientation.Height) {
			leftParams.topMargin = top;
			// Dividing before multiplying rounds down first: with a height of 402 the offset is
			// 100 * 3 = 300, not 301.
			rightParams.topMargin = (top + padHeight / 4 * 3);
		} else {
			leftParams.topMargin = top;
			rightParams.topMargin = top;
		}
		if (orientation == Orientation.Height) {
			leftParams.leftMargin = left;
			rightParams.leftMargin = left;
		} else {
			leftParams.leftMargin = left;
			// As for a tall pad, a wide pad of width 402 puts the right label 300 to the right of
			// left.
			rightParams.leftMargin = (left + padWidth / 4 * 3);
		}
		leftLabel.setLayoutParams(leftParams);
		rightLabel.setLayoutParams(rightParams);
		super.showLabel(left, top, padWidth, padHeight);
		try {
			leftIcon.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(View.VISIBLE);
			leftIcon
					.setImageResource(me.galrerel.steeringwheeldongle.R.drawable.white10);
			rightIcon
					.setImageResource(me.galrerel.steeringwheeldongle.R.drawable.white9);
			keyContainer.addView(leftIcon);
			keyContainer.addView(rightIcon);
		} catch (Exception e) {
		}
		// The icons are placed for a tall layout in either orientation: in a 200 by 400 pad at 0,
		// 0 each is 66 by 33, the top one at 67, 67 and the bottom one at 67, 300.
		RelativeLayout.LayoutParams topIconParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		topIconParams.height = (padHeight / 12);
		topIconParams.width = (padWidth / 3);
		topIconParams.leftMargin = (left + padWidth / 2 - topIconParams.width / 2);
		topIconParams.topMargin = (top + padHeight / 4 - topIconParams.height);
		leftIcon.setLayoutParams(topIconParams);
		RelativeLayout.LayoutParams bottomIconParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomIconParams.height = (padHeight / 12);
		bottomIconParams.width = (padWidth / 3);
		bottomIconParams.leftMargin = (left + padWidth / 2 - topIconParams.width / 2);
		bottomIconParams.topMargin = (top + padHeight / 4 * 3);
		rightIcon.setLayoutParams(bottomIconParams);
	}

	/**
	 * Styles 0 to 3 set label colours, styles 0 and 1 also set the grid colour to all zeros, and
	 * style 1 also sets an image. Any other value changes nothing, and every call makes the pad
	 * visible.
	 */
	public final void setPadStyle(int style) {
		switch (style) {
		case 0:
			setLabelStyle(255, 255, 255, 255);
			setGridColor((short) 0, (short) 0, (short) 0, (short) 0);
			break;
		case 1:
			setImage(me.galrerel.steeringwheeldongle.R.drawable.laserpanelbraun);
			setLabelStyle(255, 0, 0, 0);
			setGridColor((short) 0, (short) 0, (short) 0, (short) 0);
			break;
		case 2:
			setLabelStyle(255, 255, 255, 255);
			break;
		case 3:
			setLabelStyle(255, 255, 255, 255);
			break;
		default:
			break;
		}
		setVisible(View.VISIBLE);
	}

	
}
