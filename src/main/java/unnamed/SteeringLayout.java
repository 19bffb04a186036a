/*
 * Drives a tilt-steering control panel. Accelerometer readings pass through onAccelerometer and
 * handleSteering, which scale the tilt by a ratio from the preferences and send it as command 1 or
 * 2 through commandSink. Touch listeners, knob listeners and the TouchPanel touch callbacks send
 * press and release pairs for other command numbers. Flags such as keysPaused, steeringLocked,
 * pedalState and leftPadTouched are shared with the listener and handler classes in this package,
 * which read and write them directly. In the free build, startFreeTimer schedules a repeating
 * DelayedMessageTask, and SteeringHandler, held as uiHandler, locks steering when it handles a
 * message.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

import me.galrerel.Button.AImageView;
import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

public class SteeringLayout extends TouchPanel {
    protected KnobControl throttleKey;
    protected KnobControl gearKey;
    protected CommandSender commandSink;
    /**
     * Created only by startFreeTimer and cancelled by SteeringHandler.
     */
    Timer startTimer;
    /**
     * Set only in setState(0); until then it is 0, the same value hideLock passes.
     */
    private int lockImageRes;
    protected int leftPadIdleRes;
    protected int rightPadIdleRes;
    protected int leftPadActiveRes;
    protected int rightPadActiveRes;
    protected int middleLeft;
    protected int middleTop;
    protected int middleWidth;
    protected int middleHeight;
    protected int lowerLeft;
    protected int lowerTop;
    protected int lowerWidth;
    protected int lowerHeight;
    protected RelativeLayout.LayoutParams topLabelParams;
    private RelativeLayout.LayoutParams middleLabelParams;
    private RelativeLayout.LayoutParams lowerLabelParams;
    protected RelativeLayout.LayoutParams bottomLabelParams;
    protected RelativeLayout.LayoutParams leftImageParams;
    protected RelativeLayout.LayoutParams rightImageParams;
    protected RelativeLayout.LayoutParams lockImageParams;
    protected RelativeLayout.LayoutParams rightNavParams;
    protected RelativeLayout.LayoutParams leftNavParams;
    protected RelativeLayout.LayoutParams leftPadParams;
    protected RelativeLayout.LayoutParams rightPadParams;
    protected RelativeLayout.LayoutParams rightButtonParams;
    private boolean initialized;
    final Handler uiHandler;
    protected KeyContainerLayout keyContainer;
    protected SharedPreferences preferences;
    /**
     * Side last set while zDeg was negative. It is reset to Mid whenever zDeg is above -5, and
     * while set it keeps handleSteering from steering to the other side.
     */
    private Side steeringDirection;
    /**
     * Set when press command 3 went out, so onThrottleUp sends the matching release only once.
     */
    private boolean throttleNoticeSent;
    /**
     * Set when press command 4 went out, so onLeftPadUp sends the matching release only once.
     */
    private boolean brakeNoticeSent;
    boolean leftPadActive;
    protected boolean rightPadActive;
    /**
     * True when setLabelText got an empty bottom part; a throttle knob is then created and command
     * 4 is never sent.
     */
    private boolean bottomLabelEmpty;
    /**
     * True when setLabelText got an empty top part; a gear knob is then created and command 3 is
     * never sent.
     */
    private boolean topLabelEmpty;
    /**
     * Command 1 is tied to this flag and command 2 to leftSteerActive. The active side is released
     * with value 0 before the other side steers or the keys pause.
     */
    private boolean rightSteerActive;
    private boolean leftSteerActive;
    /**
     * Set by onLeftPadDown and cleared by onLeftPadUp, so the releases there run once per press.
     */
    private boolean upNoticeSent;
    /**
     * Shown by the lock image. Without the dongle, steering is ignored while it is true.
     */
    protected boolean keysPaused;
    protected boolean leftNavActive;
    protected boolean rightNavActive;
    /**
     * Prevents a second timer from being scheduled; SteeringHandler clears it.
     */
    boolean freeTimerStarted;
    /**
     * Set by LockTouchListener on a down, so a pause toggle happens only after a matching down.
     */
    boolean leftPadTouched;
    /**
     * Last value sendSteeringValue passed on. It is reset to 0 when a steering side is released,
     * so the next value is compared against 0.
     */
    private int lastSentValue;
    /**
     * Mid, Up or Down; GearKnobListener reads and changes it to decide which of commands 11 and 12
     * to press or release.
     */
    Direction pedalState;
    protected boolean throttleKeyActive;
    protected boolean gearKeyActive;
    /**
     * Set by SteeringHandler and cleared only by unlockSteering; it blocks handleSteering even
     * with the dongle.
     */
    boolean steeringLocked;
    private boolean isDongle;
    /**
     * Whole-number multiplier from the "lenkung" preference, worked out in the constructor.
     */
    private float steeringRatio;
    /**
     * Twenty times steeringRatio; used only when zDeg is negative and the ratio is below 10.
     */
    private int steeringCenterOffset;
    private int calibrationToRight;
    /**
     * At least 25 after the constructor clamps it; passed to both knobs.
     */
    protected int gasBrakeSensitivity;
    /**
     * Steering values above this become 100. It is capped at 97 without the dongle.
     */
    private int linearity;
    protected TextView topLabel;
    protected TextView middleLabel;
    protected TextView lowerLabel;
    protected TextView bottomLabel;
    protected Texts labelTexts;
    protected ImageView leftImage;
    protected ImageView rightImage;
    protected ImageView lockImage;
    protected ImageView centerImage;
    protected ImageView rightNavImage;
    protected ImageView leftNavImage;
    protected AImageView leftPad;
    protected AImageView rightPad;
    private ImageView rightButtonImage;
    /**
     * A value of 1 enables the timer in startFreeTimer and the creation of buttonsPanel.
     */
    private int freeVersionFlag;
    /**
     * Null unless freeVersionFlag is 1; SteeringHandler reads it.
     */
    protected ButtonsPanel buttonsPanel;

    @Override
    public final void hide() {
        try {
            // Clearing keysPaused first makes setKeysPaused(true) take its releasing branch. Any
            // active steering side gets value 0, and commands 9 and 10 are sent before the panel
            // hides.
            this.keysPaused = false;
            this.setKeysPaused(true);
            super.hide();
        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2008 ").append(e.getMessage()).toString());
        }
    }

    @Override
    public void setLabelStyle(int alpha, int red, int green, int blue) {
        try {
            // All four labels get the same colour and size 16 and become visible. The first
            // failure stops the rest and reports Error 2005.
            this.topLabel.setTextColor(Color.argb(255, red, green, blue));
            this.topLabel.setTextSize(16.0f);
            this.topLabel.setVisibility(View.VISIBLE);
            this.middleLabel.setTextColor(Color.argb(255, red, green, blue));
            this.middleLabel.setTextSize(16.0f);
            this.middleLabel.setVisibility(View.VISIBLE);
            this.lowerLabel.setTextColor(Color.argb(255, red, green, blue));
            this.lowerLabel.setTextSize(16.0f);
            this.lowerLabel.setVisibility(View.VISIBLE);
            this.bottomLabel.setTextColor(Color.argb(255, red, green, blue));
            this.bottomLabel.setTextSize(16.0f);
            this.bottomLabel.setVisibility(View.VISIBLE);
            return;
        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2005 ").append(e.getMessage()).toString());
            return;
        }
    }

    public void setState(int state) {
        try {
            // State 0 clears both nav images, makes labels white, sets the grid colour to zeros
            // and picks the locked drawable for showLock. States 2 and 3 only restyle the labels,
            // and 1 or any other value changes nothing before the panel is made visible.
            switch (state) {
                case 0: {
                    this.rightNavImage.setImageResource(0);
                    this.leftNavImage.setImageResource(0);
                    this.setLabelStyle(255, 255, 255, 255);
                    this.setGridColor((short) 0, (short) 0, (short) 0, (short) 0);
                    this.lockImageRes = R.drawable.locked;
                    break;
                }
                case 1: {
                    break;
                }
                case 2: {
                    this.setLabelStyle(255, 255, 255, 255);
                    break;
                }
                case 3: {
                    this.setLabelStyle(255, 255, 255, 255);
                    break;
                }
            }
            this.setVisible(View.VISIBLE);
            return;
        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2003 ").append(e.getMessage()).toString());
            return;
        }
    }

    @Override
    public void showLabel(int leftMargin, int topMargin, int width, int height) {
        try {
            // Adding a view that already has a parent throws, and the empty catch then skips the
            // remaining additions. The sizing below still runs, so repeated calls still resize the
            // labels.
            this.keyContainer.addView(this.leftImage);
            this.keyContainer.addView(this.rightImage);
            this.keyContainer.addView(this.centerImage);
            this.keyContainer.addView(this.lockImage);
            this.keyContainer.addView(this.rightNavImage);
            this.keyContainer.addView(this.leftNavImage);
            this.keyContainer.addView(this.leftPad);
            this.keyContainer.addView(this.rightPad);
            this.keyContainer.addView(this.rightButtonImage);
            this.keyContainer.addView(this.topLabel);
            this.keyContainer.addView(this.middleLabel);
            this.keyContainer.addView(this.lowerLabel);
            this.keyContainer.addView(this.bottomLabel);
        } catch (Exception e) {
        }

        try {
            // With width 400 and height 300, both labels become 80 wide and 100 high at the same
            // topMargin.
            this.topLabelParams.height = (height / 3);
            this.bottomLabelParams.height = this.topLabelParams.height;
            this.topLabelParams.width = (width / 5);
            this.bottomLabelParams.width = this.topLabelParams.width;
            this.topLabelParams.topMargin = topMargin;
            this.bottomLabelParams.topMargin = this.topLabelParams.topMargin;
            this.topLabelParams.leftMargin = leftMargin;
            // Right-aligns the bottom label in the last quarter. With width 400 the margin is
            // leftMargin + 300 + (100 - 80) = leftMargin + 320, so its right edge sits at
            // leftMargin + 400.
            this.bottomLabelParams.leftMargin = (leftMargin + (width / 4 * 3) + (width / 4 - this.bottomLabelParams.width));
            this.topLabel.setLayoutParams(this.topLabelParams);
            this.bottomLabel.setLayoutParams(this.bottomLabelParams);
            // Forces the releasing branch of setKeysPaused, as hide does.
            this.keysPaused = false;
            this.setKeysPaused(true);
            return;
        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2006 ").append(e.getMessage()).toString());
            return;
        }
    }

    // Splits the text at '@' into the top, middle, lower and bottom label texts.
    @Override
    public final void setLabelText(String text) {
        try {
            int separator;
            String lowerText;
            String middleText;
            String middleDefault = "";
            String bottomText = "";
            String topText = "";
            // Each part needs a trailing '@'. "A@B@C@D@" gives A, B, C and D, while "A@B" gives
            // top A and middle empty because B has no following '@'; text after the fourth '@' is
            // dropped.
            if (text.contains("@")) {
                separator = text.indexOf("@");
                topText = text.substring(0, separator);
                text = text.substring(separator + 1);
            }

            if (text.contains("@")) {
                separator = text.indexOf("@");
                middleText = text.substring(0, separator);
                text = text.substring(separator + 1);
            } else {
                middleText = middleDefault;
            }

            if (text.contains("@")) {
                separator = text.indexOf("@");
                lowerText = text.substring(0, separator);
                text = text.substring(separator + 1);
            } else {
                // bottomText is still empty here, so a missing lower part leaves lowerText empty.
                lowerText = bottomText;
            }

            if (text.contains("@")) {
                separator = text.indexOf("@");
                bottomText = text.substring(0, separator);
                text.substring(separator + 1);
            }

            // Every call with an empty top part creates a new gear knob, and every call with an
            // empty bottom part creates a new throttle knob.
            if (topText.length() == 0) {
                this.topLabelEmpty = true;
                this.startGearKey();
            } else {
                this.topLabelEmpty = false;
            }

            if (bottomText.length() == 0) {
                this.bottomLabelEmpty = true;
                this.startThrottleKey();
            } else {
                this.bottomLabelEmpty = false;
            }

            this.topLabel.setText(topText);
            this.middleLabel.setText(middleText);
            this.lowerLabel.setText(lowerText);
            // With an empty bottom part, the bottom label keeps whatever text it had before.
            if (this.bottomLabelEmpty) {
                return;
            }

            this.bottomLabel.setText(bottomText);
        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2007 ").append(e.getMessage()).toString());
        }
    }

    /**
     * The gear knob gets only a gearshift label and the same sensitivity as the throttle knob.
     * initGearKey attaches GearKnobListener, which drives pedalState.
     */
    protected void startGearKey() {
        this.gearKey = new KnobControl(this.context, this.keyContainer);
        this.gearKey.setMode(Direction.Mid, ControlMode.Gear);
        this.gearKey.setLabels(this.labelTexts.gearshiftLabel, "");
        this.gearKey.setSensitivity(this.gasBrakeSensitivity, 0);
        this.gearKeyActive = true;
        this.initGearKey();
    }

    /**
     * Creates the throttle knob with its two labels. initThrottleKey attaches ThrottleKnobListener to
     * it.
     */
    protected void startThrottleKey() {
        this.throttleKey = new KnobControl(this.context, this.keyContainer);
        this.throttleKey.setMode(Direction.Mid, ControlMode.Throttle);
        this.throttleKey.setLabels(this.labelTexts.throttleLabel, this.labelTexts.brakeLabel);
        this.throttleKey.setSensitivity(this.gasBrakeSensitivity, 0);
        this.throttleKeyActive = true;
        this.initThrottleKey();
    }

    protected void hideLock() {
        this.lockImage.setImageResource(0);
    }

    protected void showLock() {
        this.lockImage.setImageResource(this.lockImageRes);
    }

    /**
     * Starts the free-build timer and marks upNoticeSent for onLeftPadUp. Press 4 goes out only
     * when the bottom label has text, and unpausing lets steering resume.
     */
    protected void onLeftPadDown() {
        this.startFreeTimer();
        this.upNoticeSent = true;
        if (!this.bottomLabelEmpty) {
            this.commandSink.sendCommand(4, 1, 1);
            this.brakeNoticeSent = true;
        }

        this.setKeysPaused(false);
    }

    /**
     * Nothing is sent unless onLeftPadDown ran first. Release 4 is sent only if its press went
     * out, while 9 and 10 are sent with value 0 each time, as in setKeysPaused.
     */
    protected void onLeftPadUp() {
        try {
            if(upNoticeSent) {
                upNoticeSent = false;
                if(!bottomLabelEmpty && brakeNoticeSent) {
                    this.commandSink.sendCommand(4, 0, 0);
                    brakeNoticeSent = false;
                }

                this.commandSink.sendCommand(9, 0, 0);
                this.commandSink.sendCommand(10, 0, 0);
            }

        }
        catch(Exception e) {
            this.showError(new StringBuilder("Error 2018 ").append(e.getMessage()).toString());
        }
    }

    /**
     * Empty hook called by LockTouchListener on each down.
     */
    protected void onTouchDown() {
    }

    /**
     * Toggles the pause: one lock touch-up pauses and releases steering, and the next one
     * unpauses.
     */
    protected final void onTouchUp() {
        if(!this.keysPaused) {
            this.setKeysPaused(true);
        }
        else {
            this.setKeysPaused(false);
        }
    }

    /**
     * Pausing together with the press stops steering while the nav is held. The image resource is
     * cleared on both down and up.
     */
    protected void onRightNavDown() {
        this.commandSink.sendCommand(14, 1, 1);
        this.setKeysPaused(true);
        this.rightNavActive = true;
        this.rightNavImage.setImageResource(0);
    }

    protected void onRightNavUp() {
        if(this.rightNavActive) {
            this.commandSink.sendCommand(14, 0, 0);
            this.rightNavActive = false;
            this.rightNavImage.setImageResource(0);
        }
    }

    /**
     * Mirrors onRightNavDown with command 13 and leftNavActive.
     */
    protected void onLeftNavDown() {
        this.commandSink.sendCommand(13, 1, 1);
        this.setKeysPaused(true);
        this.leftNavActive = true;
        this.leftNavImage.setImageResource(0);
    }

    protected void onLeftNavUp() {
        if(this.leftNavActive) {
            this.commandSink.sendCommand(13, 0, 0);
            this.leftNavActive = false;
            this.leftNavImage.setImageResource(0);
        }
    }

    /**
     * Called from onTouchEnd; releases command 3 only if onTouchStart sent its press.
     */
    protected void onThrottleUp() {
        try {
            if(!this.topLabelEmpty && this.throttleNoticeSent) {
                this.commandSink.sendCommand(3, 0, 0);
                this.throttleNoticeSent = false;
            }

        }
        catch(Exception e) {
            this.showError(new StringBuilder("Error 2019 ").append(e.getMessage()).toString());
        }
    }

    /**
     * Each right-pad press and release sends command 6 and swaps between the active and idle
     * drawables; the release is sent unconditionally.
     */
    protected void onRightPadDown() {
        this.commandSink.sendCommand(6, 1, 1);
        this.rightPadActive = true;
        this.rightPad.setImageResource(this.rightPadActiveRes);
    }

    protected void onRightPadUp() {
        this.commandSink.sendCommand(6, 0, 0);
        this.rightPadActive = false;
        this.rightPad.setImageResource(this.rightPadIdleRes);
    }

    /**
     * Same pattern as the right pad, with command 5 and the left pad drawables.
     */
    protected void onLeftPadPress() {
        this.commandSink.sendCommand(5, 1, 1);
        this.leftPadActive = true;
        this.leftPad.setImageResource(this.leftPadActiveRes);
    }

    protected void onLeftPadRelease() {
        this.commandSink.sendCommand(5, 0, 0);
        this.leftPadActive = false;
        this.leftPad.setImageResource(this.leftPadIdleRes);
    }

    final void startFreeTimer() {
        // Runs only in the free build, and only once until SteeringHandler clears
        // freeTimerStarted. The task runs at once (delay 0) and then every 50000 ms.
        if(this.freeVersionFlag == 1 && !this.freeTimerStarted) {
            this.freeTimerStarted = true;
            this.startTimer = new Timer();
            this.startTimer.schedule(new DelayedMessageTask(this), 0L, 50000L);
        }
    }

    /**
     * Values above linearity jump straight to 100, and negative values become 0. lastSentValue is
     * the last value sent.
     */
    private void sendSteeringValue(byte key, int yDeg) {
        if(yDeg > this.linearity) {
            yDeg = 100;
        }

        if(yDeg < 0) {
            yDeg = 0;
        }

        // Without the dongle, changes of up to 2 are not sent
        if(!this.isDongle) {
            // With lastSentValue 50, a value of 52 is dropped, while 53 is sent and becomes the
            // new lastSentValue.
            if((yDeg < this.lastSentValue - 2) || (yDeg > this.lastSentValue + 2)) {
                this.commandSink.sendCommand(key, yDeg, 0);
                this.lastSentValue = yDeg;
            }
        }
        else if(yDeg != this.lastSentValue) {
            this.commandSink.sendCommand(key, yDeg, 0);
            this.lastSentValue = yDeg;
        }
    }

    private void handleSteering(float xDeg, float yDeg, float zDeg) {
        try {
            // With the dongle a pause does not stop steering, but steeringLocked always does.
            if((this.keysPaused && !this.isDongle) || (this.steeringLocked)) {
                return;
            }

            // An xDeg above 9 drops the reading without releasing an active side.
            if(xDeg > 9f) {
                return;
            }

            // For zDeg between -5 and 0 the side is first reset to Mid here, then set again below
            // because zDeg is negative.
            if(zDeg > -5f) {
                this.steeringDirection = Side.Mid;
            }

            if(yDeg < 0f) {
                try {
                    // The left branch is skipped while zDeg is negative and the last side was
                    // Right, so the tilt cannot switch sides until zDeg rises above -5.
                    if((this.steeringDirection != Side.Right) || !(zDeg < 0f)) {
                        this.leftSteerActive = true;
                        // Switching sides releases command 1 first and zeroes lastSentValue, so
                        // the first left value is compared with 0.
                        if(this.rightSteerActive) {
                            this.rightSteerActive = false;
                            this.commandSink.sendCommand(1, 0, 0);
                            this.lastSentValue = 0;
                        }

                        // With ratio 11 and yDeg -5 this gives 55. With a negative zDeg and ratio
                        // 9, steeringCenterOffset is 180 and the value becomes 180 - 45 = 135,
                        // which is clamped to 100. With a ratio of 10 or more, any negative zDeg
                        // sends 100.
                        float steerValue = -1f * yDeg * this.steeringRatio;
                        if(zDeg < 0f) {
                            if(this.steeringRatio < 10f) {
                                steerValue = this.steeringCenterOffset - steerValue;
                            }
                            else {
                                steerValue = 100f;
                            }

                            this.steeringDirection = Side.Left;
                        }

                        if(steerValue > this.linearity) {
                            steerValue = 100f;
                        }

                        if(steerValue < 0f) {
                            steerValue = 0f;
                        }

                        this.sendSteeringValue((byte) 2, ((int)steerValue));
                    }
                }
                catch(Exception e) {
                    this.showError(new StringBuilder("Error 2016 ").append(e.getMessage()).toString());
                }
            }
            else {
                try {
                    // A yDeg of exactly 0 takes this branch; without the dongle a 0 is dropped
                    // when lastSentValue is also 0.
                    if((this.steeringDirection != Side.Left) || !(zDeg < 0f)) {
                        this.rightSteerActive = true;
                        // Mirrors the left branch: command 2 is released with value 0 before right
                        // values are sent.
                        if(this.leftSteerActive) {
                            this.leftSteerActive = false;
                            this.commandSink.sendCommand(2, 0, 0);
                            this.lastSentValue = 0;
                        }

                        float steerValue = this.steeringRatio * yDeg;
                        if(zDeg < 0f) {
                            if(this.steeringRatio < 10f) {
                                steerValue = this.steeringCenterOffset - steerValue;
                            }
                            else {
                                steerValue = 100f;
                            }

                            this.steeringDirection = Side.Right;
                        }

                        // Unlike the left branch, clamping here happens only inside
                        // sendSteeringValue.
                        this.sendSteeringValue((byte) 1, ((int)steerValue));
                    }
                }
                catch(Exception e) {
                    this.showError(new StringBuilder("Error 2015 ").append(e.getMessage()).toString());
                }
            }
        }
        catch(Exception e) {
            this.showError(new StringBuilder("Error 2014 ").append(e.getMessage()).toString());
        }
    }

    protected final void initThrottleKey() {
        // ThrottleKnobListener gets this layout as its owner.
        this.throttleKey.setListener(new ThrottleKnobListener(this));
    }

    protected final void initGearKey() {
        this.gearKey.setListener(new GearKnobListener(this));
    }

    @Override
    protected final void onAccelerometer(float xAccel, float yAccel, float zAccel) {
        // When CalibrationToRight is nonzero the axes are swapped. Readings (1, 2, 3) reach
        // handleSteering as (1, -3, 2).
        if(this.calibrationToRight == 0) {
            this.handleSteering( xAccel, yAccel, zAccel);
        }
        else {
            this.handleSteering(xAccel, -1f * zAccel, yAccel);
        }
    }

    @Override
    protected void onTouchStart(int x, int y, int pointer) {
        try {
            // Without a command sink a touch does nothing, not even unpause. Press 3 goes out only
            // when the top label has text, and throttleNoticeSent lets onThrottleUp release it.
            if (this.commandSink != null) {
                if (!this.topLabelEmpty) {
                    this.commandSink.sendCommand(3, 1, 1);
                    this.throttleNoticeSent = true;
                }

                this.setKeysPaused(false);
            }

        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2023 ").append(e.getMessage()).toString());
        }
    }

    @Override
    public void layoutPanel(int anchorX, int anchorY, int width, int height, boolean animate) {
        try {
            // The panel is split into quarters. For width 400, height 200 and anchor (0, 0), the
            // leftImage is 100 wide at x 295, the rightImage is 106 wide at x 0, and the
            // rightButton sits at x 300.
            this.leftImageParams.height = height;
            this.leftImageParams.width = (width / 4);
            this.leftImageParams.topMargin = anchorY;
            this.leftImageParams.leftMargin = (((int) (width * 0.75)) + anchorX - 5);
            this.leftImage.setLayoutParams(this.leftImageParams);
            this.rightImageParams.height = height;
            this.rightImageParams.width = ((width / 4) + 6);
            this.rightImageParams.topMargin = anchorY;
            this.rightImageParams.leftMargin = anchorX;
            this.rightImage.setLayoutParams(this.rightImageParams);
            // The lock is a square one fifth of the height, centred at one seventh of the height
            // and half the width. For height 200 it is 40 by 40 at top 28 - 20 = 8 and left 200 -
            // 20 = 180.
            this.lockImageParams.height = (height / 5);
            this.lockImageParams.width = (height / 5);
            this.lockImageParams.topMargin = ((height / 7) + anchorY - (this.lockImageParams.height / 2));
            this.lockImageParams.leftMargin = ((width / 2) + anchorX - (this.lockImageParams.width / 2));
            this.lockImage.setLayoutParams(this.lockImageParams);
            this.rightNavParams.height = (height / 5);
            this.rightNavParams.width = (height / 5);
            this.rightNavParams.topMargin = ((height / 7) + anchorY - (this.rightNavParams.height / 2));
            // Both nav images are offset from the panel centre by multiples of the lock width.
            // With lock width 40 the right one starts at 200 + 30 = 230 and the left one at 200 -
            // 66 = 134.
            this.rightNavParams.leftMargin = ((int)(((double)((width / 2) + anchorX)) + (((double)this.lockImageParams.width) * 0.75)));
            this.rightNavImage.setLayoutParams(this.rightNavParams);
            this.leftNavParams.height = (height / 5);
            this.leftNavParams.width = (height / 5);
            this.leftNavParams.topMargin = ((height / 7) + anchorY - (this.leftNavParams.height / 2));
            this.leftNavParams.leftMargin = ((int)(((double)((width / 2) + anchorX)) - (((double)this.lockImageParams.width) * 1.65)));
            this.leftNavImage.setLayoutParams(this.leftNavParams);
            // Each pad covers the lower three quarters, one quarter wide. For height 200 that is
            // 150 high from top 50, with the left pad at x 100 and the right pad at x 200.
            this.leftPadParams.height = (height - height / 4);
            this.leftPadParams.width = (width / 4);
            this.leftPadParams.topMargin = ((height / 4) + anchorY);
            this.leftPadParams.leftMargin = ((width / 4) + anchorX);
            this.leftPad.setLayoutParams(this.leftPadParams);
            this.rightPadParams.height = (height - height / 4);
            this.rightPadParams.width = (width / 4);
            this.rightPadParams.topMargin = ((height / 4) + anchorY);
            this.rightPadParams.leftMargin = ((width / 2) + anchorX);
            this.rightPad.setLayoutParams(this.rightPadParams);
            this.rightButtonParams.height = height;
            this.rightButtonParams.width = (width / 4);
            this.rightButtonParams.topMargin = anchorY;
            this.rightButtonParams.leftMargin = ((width / 4 * 3) + anchorX);
            this.rightButtonImage.setLayoutParams(this.rightButtonParams);
            super.layoutPanel(anchorX, anchorY, width, height, false);
            // The touch panel area is limited to the leftmost quarter, for example 100 by 200 at
            // the anchor.
            this.setTouchPanelBounds(anchorX, anchorY, width / 4, height);
        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2004 ").append(e.getMessage()).toString());
        }
    }

    public final void setCommandSink(CommandSender sink) {
        // Only onTouchStart and onTouchEnd check for a null sink; every other sender needs it set
        // first.
        this.commandSink = sink;
    }

    public final void fitLabelTexts() {
        // Uses the widths set by showLabel, layoutMiddleLabel and layoutLowerLabel. Before those
        // run, the params still hold WRAP_CONTENT (-2).
        this.fitTextSize(this.topLabel, this.topLabelParams.width);
        this.fitTextSize(this.middleLabel, this.middleLabelParams.width);
        this.fitTextSize(this.lowerLabel, this.lowerLabelParams.width);
        this.fitTextSize(this.bottomLabel, this.bottomLabelParams.width);
    }

    public final void layoutMiddleLabel(int leftMargin, int topMargin, int width, int height) {
        this.middleLabelParams.height = height;
        this.middleLabelParams.width = width;
        this.middleLabelParams.topMargin = topMargin;
        this.middleLabelParams.leftMargin = leftMargin;
        this.middleLabel.setLayoutParams(this.middleLabelParams);
    }

    public final void layoutLowerLabel(int leftMargin, int topMargin, int width, int height) {
        this.lowerLabelParams.height = height;
        this.lowerLabelParams.width = width;
        this.lowerLabelParams.topMargin = topMargin;
        this.lowerLabelParams.leftMargin = leftMargin;
        this.lowerLabel.setLayoutParams(this.lowerLabelParams);
    }

    protected void layoutMiddleLabelInset(int anchorX, int anchorY, int width, int height) {
        // With anchorX 100 and width 200, the label starts at 120 and is 180 wide, keeping its
        // right edge at 300.
        this.layoutMiddleLabel((width / 10 + anchorX), anchorY, width - width / 10, height);
    }

    protected void layoutLowerLabelInset(int anchorX, int anchorY, int width, int height) {
        this.layoutLowerLabel(width / 10 + anchorX, anchorY, (width - (width / 10)), height);
    }

    protected final void unlockSteering() {
        this.steeringLocked = false;
    }

    protected final void setKeysPaused(boolean paused) {
        try {
            // The lock is shown on every pause call, but releases are sent only when moving from
            // unpaused to paused.
            if (paused) {
                this.showLock();
                if (!this.keysPaused) {
                    if (this.leftSteerActive) {
                        this.commandSink.sendCommand(2, 0, 0);
                        this.leftSteerActive = false;
                        this.lastSentValue = 0;
                    }

                    if (this.rightSteerActive) {
                        this.commandSink.sendCommand(1, 0, 0);
                        this.rightSteerActive = false;
                        this.lastSentValue = 0;
                    }

                    this.commandSink.sendCommand(9, 0, 0);
                    this.commandSink.sendCommand(10, 0, 0);
                }
            } else {
                this.hideLock();
            }

            // Assigned last so the check above sees the old value; if a send throws, keysPaused
            // keeps its old value.
            this.keysPaused = paused;
        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2011 ").append(e.getMessage()).toString());
        }
    }

    @Override
    protected final void onTouchEnd(int x, int y, int pointer) {
        try {
            if (this.commandSink != null) {
                // Release 3 is skipped without a sink, matching onTouchStart.
                this.onThrottleUp();
            }
        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2022 ").append(e.getMessage()).toString());
        }
    }

    public SteeringLayout(KeyBackground background, KeyContainerLayout container, SharedPreferences prefs) {
        super();
        // -2 is WRAP_CONTENT for width and height. Real sizes are set later by layoutPanel,
        // showLabel and the middle and lower label layouts.
        topLabelParams = new RelativeLayout.LayoutParams(-2,-2);
        middleLabelParams = new RelativeLayout.LayoutParams(-2,-2);
        lowerLabelParams = new RelativeLayout.LayoutParams(-2,-2);
        bottomLabelParams = new RelativeLayout.LayoutParams(-2,-2);
        leftImageParams = new RelativeLayout.LayoutParams(-2,-2);
        rightImageParams = new RelativeLayout.LayoutParams(-2,-2);
        lockImageParams = new RelativeLayout.LayoutParams(-2,-2);
        rightNavParams = new RelativeLayout.LayoutParams(-2,-2);
        leftNavParams = new RelativeLayout.LayoutParams(-2,-2);
        leftPadParams = new RelativeLayout.LayoutParams(-2,-2);
        rightPadParams = new RelativeLayout.LayoutParams(-2,-2);
        rightButtonParams = new RelativeLayout.LayoutParams(-2,-2);
        this.initialized = false;
        // Assigned outside the try so the final field is set even when the setup below fails.
        this.uiHandler = new SteeringHandler(this);
        try {
            // An exception anywhere in this outer block skips the remaining setup, reports Error
            // 2001 and leaves the later fields null.
            this.init(background, container);
            this.configureSensors(true, true, true, false);
            this.keyContainer = container;
            this.preferences = prefs;
            this.steeringDirection = Side.Mid;
            this.throttleNoticeSent = false;
            this.brakeNoticeSent = false;
            this.leftPadActive = false;
            this.rightPadActive = false;
            this.bottomLabelEmpty = false;
            this.topLabelEmpty = false;
            this.rightSteerActive = false;
            this.leftSteerActive = false;
            this.upNoticeSent = false;
            this.keysPaused = false;
            this.leftNavActive = false;
            this.rightNavActive = false;
            this.freeTimerStarted = false;
            this.leftPadTouched = false;
            this.lastSentValue = 0;
            this.pedalState = Direction.Mid;
            this.throttleKeyActive = false;
            this.gearKeyActive = false;
            this.steeringLocked = false;
            this.isDongle = false;
            Resources resources = background.getResources();
            // Any keyboard kind string containing "dongle" switches to dongle behaviour: finer
            // steering updates, no linearity cap, and steering that continues while paused.
            if (resources.getString(R.string.kind_of_keyboard).contains("dongle")) {
                this.isDongle = true;
            }
            // With the default 160, 360 / 160 = 2.25; times 5.09684 that is about 11.47, truncated
            // to 11, so steeringCenterOffset becomes 220. A stored 100 gives 18.
            this.steeringRatio = prefs.getInt("lenkung", 160);
            this.steeringRatio = 360f / this.steeringRatio;
            this.steeringRatio = ((float) ((int) (this.steeringRatio * 5.09684)));
            this.steeringCenterOffset = ((int) ((this.steeringRatio * 20F)));
            this.calibrationToRight = prefs.getInt("CalibrationToRight", 0);
            this.gasBrakeSensitivity = prefs.getInt("gas_bremse2", 50);
            // A stored sensitivity below 25 is raised to 25.
            if (this.gasBrakeSensitivity < 25) {
                this.gasBrakeSensitivity = 25;
            }
            this.linearity = prefs.getInt("linearitat", 100);
            // Without the dongle, a stored 100 becomes 97, so any steering value above 97 is sent
            // as 100.
            if (!this.isDongle && this.linearity > 97) {
                this.linearity = 97;
            }
            try {
                this.topLabel = new TextView(background);
                this.topLabel.setTypeface(null, Typeface.NORMAL);
                this.topLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL);
                this.middleLabel = new TextView(background);
                this.middleLabel.setTypeface(null, Typeface.NORMAL);
                this.middleLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL);
                this.lowerLabel = new TextView(background);
                this.lowerLabel.setTypeface(null, Typeface.NORMAL);
                this.lowerLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL);
                this.bottomLabel = new TextView(background);
                this.bottomLabel.setTypeface(null, Typeface.NORMAL);
                this.bottomLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CLIP_VERTICAL);
            } catch (Exception e) {
                this.showError(new StringBuilder("Error 2013 ").append(e.getMessage()).toString());
            }

            this.labelTexts = new Texts();
            this.leftImage = new ImageView(background);
            this.rightImage = new ImageView(background);
            this.lockImage = new ImageView(background);
            this.centerImage = new ImageView(background);
            this.rightNavImage = new ImageView(background);
            this.leftNavImage = new ImageView(background);
            this.leftPad = new AImageView(background);
            this.rightPad = new AImageView(background);
            this.rightButtonImage = new ImageView(background);
            // The ContainerSetup instance is not stored; it is used only for what its constructor
            // does.
            new ContainerSetup(this.keyContainer, background);
            // Read here, before buttonsPanel creation and before any startFreeTimer call can test
            // it.
            this.freeVersionFlag = resources.getInteger(R.integer.free_version);
            this.rightButtonImage.setTag("rightButton");
            this.leftPad.setTag("leftPad");
            this.rightPad.setTag("rightPad");
            this.lockImage.setTag("lockImage");
            this.rightNavImage.setTag("rightNav");
            this.leftNavImage.setTag("leftNav");
            this.leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
            this.rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
            this.leftPad.setScaleType(ImageView.ScaleType.FIT_XY);
            this.rightPad.setScaleType(ImageView.ScaleType.FIT_XY);
            // These override the gravity set above.
            this.topLabel.setGravity(Gravity.CENTER_HORIZONTAL);
            this.middleLabel.setGravity(Gravity.CENTER);
            this.lowerLabel.setGravity(Gravity.CENTER);
            this.bottomLabel.setGravity(Gravity.CENTER_HORIZONTAL);
            try {
                // Each registration group has its own try, so one failure reports Error 2024 to
                // 2027 without blocking the others.
                this.keyContainer.registerTouchTarget(this.lockImage, this.context);
                this.lockImage.setOnTouchListener(new LockTouchListener(this));
                this.keyContainer.registerTouchTarget(this.rightNavImage, this.context);
                this.rightNavImage.setOnTouchListener(new RightNavTouchListener(this));
                this.keyContainer.registerTouchTarget(this.leftNavImage, this.context);
                this.leftNavImage.setOnTouchListener(new LeftNavTouchListener(this));
            } catch (Exception e) {
                this.showError(new StringBuilder("Error 2024 ").append(e.getMessage()).toString());
            }

            try {
                this.keyContainer.registerTouchTarget(this.leftPad, this.context);
                this.leftPad.setOnTouchListener(new LeftPadTouchListener(this));
            } catch (Exception e) {
                this.showError(new StringBuilder("Error 2025 ").append(e.getMessage()).toString());
            }

            try {
                this.keyContainer.registerTouchTarget(this.rightPad, this.context);
                this.rightPad.setOnTouchListener(new RightPadTouchListener(this));
            } catch (Exception e) {
                this.showError(new StringBuilder("Error 2026 ").append(e.getMessage()).toString());
            }

            try {
                this.keyContainer.registerTouchTarget(this.leftImage, this.context);
                this.leftImage.setOnTouchListener(new MomentaryTouchListener(this));
            } catch (Exception e) {
                this.showError(new StringBuilder("Error 2027 ").append(e.getMessage()).toString());
            }

            // The pads report their positions through these listeners, which lay out the middle
            // and lower labels.
            this.leftPad.setOnImageViewListener(new MiddleLabelListener(this));
            this.rightPad.setOnImageViewListener(new LowerLabelListener(this));
            // buttonsPanel exists only in the free build. startFreeTimer is gated by the same
            // flag, so SteeringHandler only runs when the panel exists.
            if (this.freeVersionFlag == 1) {
                this.buttonsPanel = new ButtonsPanel(this.context, this.keyContainer);
                this.buttonsPanel.toggleListener = new ToggleListener(this);
            }

        } catch (Exception e) {
            this.showError(new StringBuilder("Error 2001 ").append(e.getMessage()).toString());
        }

    }
}
