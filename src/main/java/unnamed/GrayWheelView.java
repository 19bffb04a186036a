/*
 * Gray skin for the steering wheel layout. layoutPanel and showLabel place the lock, navigation
 * images, pedals, side images, labels and slider keys inside a box, reading i and j as its left
 * and top and k and l as its width and height. setState and the touch callbacks swap gray
 * drawables, mostly before or after calling the base handler. The label inset methods save their
 * box in the middle* and lower* fields, which the pad press and release handlers read back to
 * shift a label. Each nav press records a flag, and the matching release acts only when that flag
 * is set.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

public final class GrayWheelView extends SteeringLayout {
    public GrayWheelView(KeyBackground bg, KeyContainerLayout keyContainer, SharedPreferences prefs) {
        super(bg, keyContainer, prefs);
    }

    /**
     * Shows the pressed image on rightImage before delegating. onThrottleUp is where the idle
     * image comes back.
     */
    @Override
    protected final void onTouchStart(int i, int j, int k) {
        rightImage.setImageResource(R.drawable.leftglass_gray_pressed);
        super.onTouchStart(i, j, k);
    }

    /**
     * The base call always gets false, whatever flag is passed. The lock square is l/3.3 on a side
     * and rises above the top by a sixth of its size, and each nav image is a sixth wider than it.
     * Example with i=j=0, k=800, l=330: the lock is 100 at (349, -16), the right nav is 116 wide
     * at x=452 and the left nav is at x=233.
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
        // Pads fill the lower three quarters and are each a quarter wide, side by side in the
        // middle half. With k=800 and l=330 they are 248 tall from y=82, at x=200 and x=400.
        leftPadParams.height = l - l / 4;
        leftPadParams.width = k / 4;
        leftPadParams.topMargin = l / 4 + j;
        leftPadParams.leftMargin = k / 4 + i;
        leftPad.setLayoutParams(leftPadParams);
        rightPadParams.height = leftPadParams.height;
        rightPadParams.width = leftPadParams.width;
        rightPadParams.topMargin = leftPadParams.topMargin;
        rightPadParams.leftMargin = k / 2 + i;
        rightPad.setLayoutParams(rightPadParams);
        // The center image spans the full box width at the top and uses rightButtonParams. For
        // l=330, l/4.3 gives a height of 76.
        rightButtonParams.height = (int)((double)l / (43D / 10D));
        rightButtonParams.width = k;
        rightButtonParams.topMargin = j;
        rightButtonParams.leftMargin = i;
        centerImage.setLayoutParams(rightButtonParams);
        // By position, leftImage sits at the right edge (three quarters across, minus 4) and
        // rightImage sits at the left edge (plus 4). Both start l/20 down.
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
     * None of the four arguments is read. Every label gets the same light gray and size 24.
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
     * With k=800, columns are 100 wide, the gear key sits at x=50 and the throttle at x=650, and
     * the top label sits at x=17 and is 140 wide. Each key is attached only when its active flag
     * is set.
     */
    @Override
    public final void showLabel(int i, int j, int k, int l) {
        super.showLabel(i, j, k, l);
        int columnWidth = k / 8;
        int rowTop = l / 20 + j;
        int gearLeft = k / 16 + i;
        topLabelParams.topMargin = rowTop;
        topLabelParams.leftMargin = gearLeft - columnWidth / 3;
        topLabelParams.width = (int)(columnWidth * 1.4);
        bottomLabelParams.topMargin = topLabelParams.topMargin;
        bottomLabelParams.width = (int)(columnWidth * 1.4);
        if(gearKeyActive)
        	gearKey.attachKey(gearLeft, rowTop, columnWidth, l);
        if(throttleKeyActive)
        	throttleKey.attachKey(i + 13 * (k / 16), rowTop, columnWidth, l);
    }

    /**
     * Saves the box for onLeftPadPress and onLeftPadRelease. The inset is k/5 in from the left,
     * l/2.5 down, 60% of the width and half the height: k=200, l=100 gives (i+40, j+40, 120, 50).
     */
    @Override
    protected final void layoutMiddleLabelInset(int i, int j, int k, int l) {
        middleLeft = i;
        middleTop = j;
        middleWidth = k;
        middleHeight = l;
        layoutMiddleLabel(k / 5 + i, (int)((double)l / 2.5D) + j, k - (int)((double)k / 2.5D), l / 2);
        fitLabelTexts();
    }

    /**
     * The argument is ignored. Both pads use the left pedal images, so the right-pad resources
     * equal the left ones.
     */
    @Override
    public final void setState(int i) {
        setImage(R.drawable.steeringwheel_gray);
        setLabelStyle(255, 0, 0, 0);
        setGridColor((short)0, (short)0, (short)0, (short)0);
        centerImage.setImageResource(R.drawable.steeringlockgray1);
        centerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        leftImage.setImageResource(R.drawable.rightglass_gray);
        rightImage.setImageResource(R.drawable.leftglass_gray);
        leftPadIdleRes = rightPadIdleRes = R.drawable.pedal_gray_left;
        leftPadActiveRes = rightPadActiveRes = R.drawable.pedal_gray_left_pressed;
        leftPad.setImageResource(leftPadIdleRes);
        rightPad.setImageResource(leftPadIdleRes);
        setVisible(View.VISIBLE);
    }

    @Override
    protected final void layoutLowerLabelInset(int i, int j, int k, int l) {
        lowerLeft = i;
        lowerTop = j;
        lowerWidth = k;
        lowerHeight = l;
        layoutLowerLabel(k / 5 + i, (int)((double)l / 2.5D) + j, k - (int)((double)k / 2.5D), l / 2);
        fitLabelTexts();
    }

    /**
     * The gray slider images are applied after the base start returns. startThrottleKey applies
     * the same four.
     */
    @Override
    protected final void startGearKey() {
        super.startGearKey();
        gearKey.setImages(R.drawable.sliderbuttongray, R.drawable.sliderbuttongray_pressed, R.drawable.slidergray, R.drawable.slidergray_pressed);
    }

    @Override
    protected final void startThrottleKey() {
        super.startThrottleKey();
        throttleKey.setImages(R.drawable.sliderbuttongray, R.drawable.sliderbuttongray_pressed, R.drawable.slidergray, R.drawable.slidergray_pressed);
    }

    /**
     * Lock image numbers: 1 for setState and showLock, 5 here, 6 or 2 on touch down depending on
     * keysPaused, 4 for a right nav press and 3 for a left nav press.
     */
    @Override
    protected final void hideLock() {
        centerImage.setImageResource(R.drawable.steeringlockgray5);
    }

    @Override
    protected final void showLock() {
        centerImage.setImageResource(R.drawable.steeringlockgray1);
    }

    @Override
    protected final void onLeftPadDown() {
        leftImage.setImageResource(R.drawable.rightglass_gray_pressed);
        super.onLeftPadDown();
    }

    @Override
    protected final void onLeftPadUp() {
        leftImage.setImageResource(R.drawable.rightglass_gray);
        super.onLeftPadUp();
    }

    @Override
    protected final void onThrottleUp() {
        rightImage.setImageResource(R.drawable.leftglass_gray);
        super.onThrottleUp();
    }

    @Override
    protected final void onTouchDown() {
        if(!keysPaused)
            centerImage.setImageResource(R.drawable.steeringlockgray6);
        else
            centerImage.setImageResource(R.drawable.steeringlockgray2);
    }

    /**
     * Sends command 14 with (1, 1) and records the press, so the release is sent only once.
     */
    @Override
    protected final void onRightNavDown() {
        commandSink.sendCommand(14, 1, 1);
        rightNavActive = true;
        centerImage.setImageResource(R.drawable.steeringlockgray4);
    }

    /**
     * An up with no recorded press, or a repeated up, sends nothing and leaves the keys as they
     * are. Otherwise it sends (14, 0, 0), clears the flag and pauses the keys.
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
        centerImage.setImageResource(R.drawable.steeringlockgray3);
    }

    @Override
    protected final void onLeftNavUp() {
        if(leftNavActive) {
            commandSink.sendCommand(13, 0, 0);
            leftNavActive = false;
            setKeysPaused(true);
        }
    }

    /**
     * Uses l/2.4 instead of the l/2.5 from the inset, so the label drops while the pad is held.
     * With lowerHeight=100 it moves from 40 to 41 below lowerTop, and onRightPadUp puts it back.
     */
    @Override
    protected final void onRightPadDown() {
        super.onRightPadDown();
        layoutLowerLabel(lowerLeft + lowerWidth / 5, lowerTop +  (int)((double)lowerHeight / 2.4D), lowerWidth - (int)((double)lowerWidth / 2.5D), lowerHeight / 2);
    }

    @Override
    protected final void onRightPadUp() {
        super.onRightPadUp();
        layoutLowerLabel(lowerLeft + lowerWidth / 5, lowerTop + (int)((double)lowerHeight / 2.5D), lowerWidth - (int)((double)lowerWidth / 2.5D), lowerHeight / 2);
    }

    /**
     * Applies the same press shift to the middle label, using the box saved by
     * layoutMiddleLabelInset.
     */
    @Override
    protected final void onLeftPadPress() {
        super.onLeftPadPress();
        layoutMiddleLabel(middleLeft + middleWidth / 5, middleTop + (int)((double)middleHeight / 2.4D), middleWidth - (int)((double)middleWidth / 2.5D), middleHeight / 2);
    }

    @Override
    protected final void onLeftPadRelease() {
        super.onLeftPadRelease();
        layoutMiddleLabel(middleLeft + middleWidth / 5, middleTop + (int)((double)middleHeight / 2.5D), middleWidth - (int)((double)middleWidth / 2.5D), middleHeight / 2);
    }
}
