/*
 * Orange skin for the steering wheel layout. It keeps the gray skin's lock and nav placement, but
 * uses narrower, raised pedals, a small centred lock button near the top, and separate left and
 * right pedal images. Its labels hug the top of their inset box. The gear and throttle sliders are
 * built here directly, without the base start methods, and showLabel attaches each slider only
 * once its active flag is set. Nav presses record a flag, and the matching release sends its
 * command only when that flag is set.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

public final class OrangeWheelView extends SteeringLayout {
	public OrangeWheelView(KeyBackground bg, KeyContainerLayout keyContainer, SharedPreferences prefs) {
		super(bg, keyContainer, prefs);
	}

	/**
	 * Shows the orange pressed image on rightImage. onThrottleUp restores the idle one.
	 */
	@Override
	protected final void onTouchStart(int i, int j, int k) {
        rightImage.setImageResource(R.drawable.leftglass_orange_pressed);
        super.onTouchStart(i, j, k);
    }

	/**
	 * Lock and nav images use the same formulas as the gray skin. The base call always gets false,
	 * whatever flag is passed.
	 */
	@Override
	public final void layoutPanel(int i, int j, int k, int l, boolean flag) {
		super.layoutPanel(i, j, k, l, false);
		lockImageParams.height = (int)((double)l / 3.3D);
		lockImageParams.width = (int)((double)l / 3.3D);
		lockImageParams.topMargin = j - lockImageParams.height / 6;
		lockImageParams.leftMargin = i + k / 2 - lockImageParams.width / 2 - 1;
		lockImage.setLayoutParams(lockImageParams);
		rightNavParams.height = lockImageParams.height;
		rightNavParams.width = lockImageParams.width + lockImageParams.width / 6;
		rightNavParams.topMargin = lockImageParams.topMargin;
		rightNavParams.leftMargin = lockImageParams.leftMargin + lockImageParams.width + 3;
		rightNavImage.setLayoutParams(rightNavParams);
		leftNavParams.height = lockImageParams.height;
		leftNavParams.width = lockImageParams.width + lockImageParams.width / 6;
		leftNavParams.topMargin = lockImageParams.topMargin;
		leftNavParams.leftMargin = lockImageParams.leftMargin - leftNavParams.width;
		leftNavImage.setLayoutParams(leftNavParams);
		// With i=j=0, k=800 and l=400, the pads are 240 tall and 160 wide from y=88. The left pad
		// is at x=242 (800/3.3) and the right pad at x=410 (800/1.95).
		leftPadParams.height = (int)((double)l - (double)l / 2.5D);
		leftPadParams.width = k / 5;
		leftPadParams.topMargin = (int)((double)j + (double)l / 4.5D);
		leftPadParams.leftMargin = (int)((double)i + (double)k / 3.3D);
		leftPad.setLayoutParams(leftPadParams);
		rightPadParams.height = leftPadParams.height;
		rightPadParams.width = leftPadParams.width;
		rightPadParams.topMargin = leftPadParams.topMargin;
		rightPadParams.leftMargin = (int)((double)i + (double)k / 1.95D);
		rightPad.setLayoutParams(rightPadParams);
		// The center image is a button centred horizontally near the top. For k=800 and l=400 it
		// is 228 by 40 at (286, 33).
		rightButtonParams.height = l / 10;
		rightButtonParams.width = (int)((double)k / 3.5D);
		rightButtonParams.topMargin = l / 12 + j;
		rightButtonParams.leftMargin = k / 2 + i - rightButtonParams.width / 2;
		centerImage.setLayoutParams(rightButtonParams);
		leftImageParams.height = l - l / 17;
		leftImageParams.width = k / 4;
		leftImageParams.topMargin = l / 20 + j;
		leftImageParams.leftMargin = (int)((double)k * 0.75) + i - 4;
		leftImage.setLayoutParams(leftImageParams);
		rightImageParams.height = l - l / 17;
        rightImageParams.width = k / 4;
        rightImageParams.topMargin = l / 20 + j;
        rightImageParams.leftMargin = i + 4;
        rightImage.setLayoutParams(rightImageParams);
	}

	/**
	 * The arguments are unused. All four labels get light gray, size 24, and are made visible.
	 */
	@Override
	public final void setLabelStyle(int i, int j, int k, int l) {
		topLabel.setTextColor(Color.argb(255, 204, 204, 204));
		topLabel.setTextSize(24F);
		topLabel.setVisibility(View.VISIBLE);
		middleLabel.setTextColor(Color.argb(255, 204, 204, 204));
		middleLabel.setTextSize(24F);
		middleLabel.setVisibility(View.VISIBLE);
		lowerLabel.setTextColor(Color.argb(255, 204, 204, 204));
		lowerLabel.setTextSize(24F);
		lowerLabel.setVisibility(View.VISIBLE);
		bottomLabel.setTextColor(Color.argb(255, 204, 204, 204));
		bottomLabel.setTextSize(24F);
		bottomLabel.setVisibility(View.VISIBLE);
	}

	/**
	 * Keys sit on a grid of k/32 units: the gear key at 3 units and the throttle at 25, both l/5
	 * down and two thirds of l tall. With k=800 and l=400 the unit is 25, the keys are at x=75 and
	 * x=625, 80 down and 266 tall. The top label sits a tenth of l above the box bottom at x=-8.
	 */
	@Override
	public final void showLabel(int i, int j, int k, int l) {
		super.showLabel(i, j, k, l);
		int columnWidth = k / 8;
		int keyTop = l / 5 + j;
		int unit = k / 32;
		int keyHeight = (int)(l / 1.5D);
		topLabelParams.topMargin = (j + l) - l / 10;
        topLabelParams.leftMargin = (unit - columnWidth / 3) + i;
        topLabelParams.width = k / 4;
		bottomLabelParams.topMargin = topLabelParams.topMargin;
		bottomLabelParams.width = (int)(columnWidth * 1.4);
		if(gearKeyActive)
			gearKey.attachKey(unit * 3 + i, keyTop, columnWidth, keyHeight);
		if(throttleKeyActive)
			throttleKey.attachKey(unit * 25 + i, keyTop, columnWidth, keyHeight);
	}

	/**
	 * Saves the box for later use, then places the middle label at the box's top edge, k/5 in, 60%
	 * wide and a third of l tall.
	 */
	@Override
	protected final void layoutMiddleLabelInset(int i, int j, int k, int l) {
		middleLeft = i;
		middleTop = j;
		middleWidth = k;
		middleHeight = l;
		layoutMiddleLabel(k / 5 + i, j, k - (int)((double)k / 2.5D), l / 3);
		fitLabelTexts();
	}

	/**
	 * The argument is unused. The pads get distinct left and right pedal images. The first grid
	 * color component is 255, where the gray skin passes 0.
	 */
	@Override
	public final void setState(int i) {
		setImage(R.drawable.steeringwheel_orange);
		setLabelStyle(255, 0, 0, 0);
		setGridColor((short)255, (short)0, (short)0, (short)0);
		centerImage.setImageResource(R.drawable.steeringlockorange1);
		centerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		leftImage.setImageResource(R.drawable.rightglass_orange);
        rightImage.setImageResource(R.drawable.leftglass_orange);
        leftPadIdleRes = R.drawable.pedal_orange_left;
        rightPadIdleRes = R.drawable.pedal_orange_right;
        leftPadActiveRes = R.drawable.pedal_orange_left_pressed;
        rightPadActiveRes = R.drawable.pedal_orange_right_pressed;
        leftPad.setImageResource(leftPadIdleRes);
        rightPad.setImageResource(rightPadIdleRes);
        setVisible(View.VISIBLE);
	}

	@Override
	protected final void layoutLowerLabelInset(int i, int j, int k, int l) {
		lowerLeft = i;
        lowerTop = j;
        lowerWidth = k;
        lowerHeight = l;
		layoutLowerLabel(k / 5 + i, j, k - (int)((double)k / 2.5D), l / 3);
		fitLabelTexts();
	}

	@Override
	protected final void startGearKey() {
		// A new slider replaces the gear key on every call, and the base startGearKey is not
		// invoked. The same image is used for both idle and pressed.
		gearKey = new SliderView(context, keyContainer, preferences);
		gearKey.setMode(Direction.Mid, ControlMode.Gear);
		gearKey.setLabels(labelTexts.gearshiftLabel, "");
		gearKey.setSensitivity(gasBrakeSensitivity, 0);
		// The flag is set before initGearKey runs, and showLabel attaches the key only when it is
		// set. The second sensitivity value is 0, and the gear slider's second label is empty.
		gearKeyActive = true;
		initGearKey();
		gearKey.setImages(R.drawable.sliderbuttonorange, R.drawable.sliderbuttonorange, R.drawable.sliderorange, R.drawable.sliderorange);
	}

	/**
	 * Builds the throttle the same way as startGearKey, with throttle and brake labels. The base
	 * startThrottleKey is not called.
	 */
	@Override
	protected final void startThrottleKey() {
		throttleKey = new SliderView(context, keyContainer, preferences);
		throttleKey.setMode(Direction.Mid, ControlMode.Throttle);
		throttleKey.setLabels(labelTexts.throttleLabel, labelTexts.brakeLabel);
		throttleKey.setSensitivity(gasBrakeSensitivity, 0);
		throttleKeyActive = true;
		initThrottleKey();
		throttleKey.setImages(R.drawable.sliderbuttonorange, R.drawable.sliderbuttonorange, R.drawable.sliderorange, R.drawable.sliderorange);
	}

	/**
	 * Lock image numbers: 1 for setState and showLock, 5 here, 6 or 2 on touch down depending on
	 * keysPaused, 4 for a right nav press and 3 for a left nav press.
	 */
	@Override
	protected final void hideLock() {
		centerImage.setImageResource(R.drawable.steeringlockorange5);
	}

	@Override
	protected final void showLock() {
		centerImage.setImageResource(R.drawable.steeringlockorange1);
	}

	@Override
	protected final void onLeftPadDown() {
		leftImage.setImageResource(R.drawable.rightglass_orange_pressed);
        super.onLeftPadDown();
	}

	@Override
	protected final void onLeftPadUp() {
		leftImage.setImageResource(R.drawable.rightglass_orange);
        super.onLeftPadUp();
	}

	@Override
	protected final void onThrottleUp() {
		rightImage.setImageResource(R.drawable.leftglass_orange);
        super.onThrottleUp();
	}

	@Override
	protected final void onTouchDown() {
		if(!keysPaused)
			centerImage.setImageResource(R.drawable.steeringlockorange6);
		else
			centerImage.setImageResource(R.drawable.steeringlockorange2);
	}

	@Override
	protected final void onRightNavDown() {
		commandSink.sendCommand(14, 1, 1);
        rightNavActive = true;
        centerImage.setImageResource(R.drawable.steeringlockorange4);
	}

	/**
	 * The release (14, 0, 0) follows only a recorded press, then the flag clears and the keys are
	 * paused. An unmatched up does nothing.
	 */
	@Override
	protected final void onRightNavUp() {
		if(rightNavActive) {
            commandSink.sendCommand(14, 0, 0);
            rightNavActive = false;
            setKeysPaused(true);
        }
	}

	@Override
	protected final void onLeftNavDown() {
		commandSink.sendCommand(13, 1, 1);
        leftNavActive = true;
        centerImage.setImageResource(R.drawable.steeringlockorange3);
	}

	/**
	 * Left counterpart, using command 13.
	 */
	@Override
	protected final void onLeftNavUp() {
		if(leftNavActive) {
            commandSink.sendCommand(13, 0, 0);
            leftNavActive = false;
            setKeysPaused(true);
        }
	}
}
