/*
 * A vertical touch control that draws a knob image over a track image and reports gestures to a
 * KnobListener. attachKey places the knob and track, derives the knob's clamp range from
 * sensitivity and centres the knob, so setSensitivity belongs before it and setListener before any
 * touch. Touch start switches to the pressed images and arms dragging. In Throttle mode, positions
 * above the centre map to a throttle percentage and positions below it to a brake percentage,
 * updating the label and notifying the listener when the value changes by more than the
 * hysteresis. In Gear mode, up and down moves jump the knob to fixed spots and fire gear
 * callbacks, and touch end restores the idle images, recentres the knob and clears the last
 * reported value.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;

public class KnobControl extends TouchPanel
{
	protected ImageView imageView;
	/**
	 * One params object (-2 is WRAP_CONTENT) reused for every knob move, so each move rewrites all
	 * four fields.
	 */
	private RelativeLayout.LayoutParams knobMoveParams = new RelativeLayout.LayoutParams(-2, -2);
	protected RelativeLayout.LayoutParams defSize = new RelativeLayout.LayoutParams(-2, -2);
	protected ControlMode mode;
	
	private int knobImage;
	private int trackImage;
	private int knobPressedImage;
	private int trackPressedImage;
	
	private String topLabel;
	private String bottomLabel;
	
	protected int length;
	private int baseWidth;
	protected int width;
	protected int thickness;
	protected int leftOffset;
	private int topOffset;
	/**
	 * minPos and maxPos bound the knob's top margin in container pixels, topOffset included.
	 */
	private int minPos;
	private int maxPos;
	
	private KnobListener listener;
	private boolean pressed;
	
	private int sensitivity;
	/**
	 * Last value sent to the listener; brakes are stored negated, and 0 means centre.
	 */
	private int lastValue;
	private int hysteresis;
    
	
	public KnobControl(KeyBackground bg, KeyContainerLayout container) {
    	super.init(bg, container);
    	imageView = new ImageView(bg);
    	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		configureSensors(true, true, false, false);
		this.container = container;
		sensitivity = 50;
		pressed = false;
		hysteresis = 0;
	}
	
	/**
	 * Puts the knob's centre at the track midpoint and shows the label for a value of 0.
	 */
	private void centerKnob() {
		int h = this.length/2+this.topOffset;
		moveKnob(h);
		updateLabel(0);
	}
	
	/**
	 * y is where the knob's centre should go; subtracting half the thickness gives its top margin,
	 * which is then clamped to the range built in attachKey.
	 */
	private void moveKnob(int y) {
		int h = y-this.thickness/2;
		if (h < this.minPos)
			h = this.minPos;
		if (h > this.maxPos)
			h = this.maxPos;
		this.knobMoveParams.height = this.thickness;
		this.knobMoveParams.width = this.width;
		this.knobMoveParams.topMargin = h;
    	this.knobMoveParams.leftMargin = this.leftOffset; 
    	this.imageView.setLayoutParams(this.knobMoveParams);
	}
	
	/**
	 * Negative values are brakes and are shown with bottomLabel and their magnitude; Gear mode
	 * leaves the label unchanged.
	 */
	private void updateLabel(int value) {
		if (this.mode != ControlMode.Gear) {
    		if (value < 0) {
    			int l = value*-1;
    			if (value != -100)
    				this.setLabelText(bottomLabel+": "+Integer.toString(l)+"%");
    			else
    				this.setLabelText(bottomLabel+": "+Integer.toString(l)+"%");
    		} else {
    			int l = value;
    			if (value != 100)
    				this.setLabelText(topLabel+": "+Integer.toString(l)+"%");
    			else
    				this.setLabelText(topLabel+": "+Integer.toString(l));
    		}
    	}
	}
	
    /**
     * Sensitivity is clamped to 10..90; a lower value reaches 100 with a shorter drag.
     */
    public final void setSensitivity(int sensitivity, int hysteresis) {
    	this.sensitivity = sensitivity;
    	if (this.sensitivity > 90) this.sensitivity = 90;
    	if (this.sensitivity < 10) this.sensitivity = 10;
    	this.hysteresis = 0;
    }
    
	static private int[] zoneSwitchTable;
    
    // Lazily built lookup table for switching on Direction
    private static int[] directionSwitchTable() {
	// Down maps to 3, Mid to 2 and Up to 1; any other Direction keeps 0, and each slot is set in
	// its own try so a constant missing at run time leaves only that slot at 0.
	int[] table;
	int[] cached = zoneSwitchTable;
	if (cached != null) {
	    return cached;
	}
	table = new int[Direction.values().length];
	try {
	    table[Direction.Down.ordinal()] = 3;
	}
	catch (NoSuchFieldError e) {}
	try {
	    table[Direction.Mid.ordinal()] = 2;
	}
	catch (NoSuchFieldError e) {}
	try {
	    table[Direction.Up.ordinal()] = 1;
	}
	catch (NoSuchFieldError e) {}
	zoneSwitchTable = table;
	return zoneSwitchTable;
    }
    
    @Override
    protected final void onTouchStart(int x, int y, int id) {
    	// The listener is dereferenced without a check, so setListener must run before the first
    	// touch.
    	imageView.setImageResource(knobPressedImage);
    	setImage(trackPressedImage);
    	listener.onPress();
    	pressed = true;

    }
    
    @Override
    protected final void onTouchPosition(int x, int y, int id, int originalY) {
    	if (pressed && mode == ControlMode.Throttle){
    		int value;
        	// Maps originalY from 0..length onto 0..200, with 100 at the track centre.
        	int mid = 200*originalY/this.length;
        	if (mid <= 100) {
        		// Example: length 400, sensitivity 50, originalY 150 gives mid 75 and value
        		// (100-75)*100/50 = 50; originalY 100 or less caps at 100.
        		value = (100 - mid)*100/sensitivity;
        		if (value > 100) value = 100;
        		updateLabel(value);
        		// With hysteresis 0, any change in value is reported.
        		if ((value < lastValue-hysteresis) || (value > lastValue+hysteresis)) {
        			listener.onThrottle(value);
        			lastValue = value;
        		}
        	} else {
        		mid -= 100;
        		// Example: length 400, sensitivity 50, originalY 300 gives mid 150, then 50, then
        		// a brake of 100.
        		value = (mid)*100/sensitivity;
        		if (value > 100) value = 100;
        		updateLabel(value*-1);
        		// lastValue holds a brake negated, so a throttle of the same size still differs.
        		if ((-value < lastValue-hysteresis) || (-value > lastValue+hysteresis)) {
        			listener.onBrake(value);
        			lastValue = -value;
        		}
        	}

    		// The knob keeps following the finger unless value and the size of lastValue both sit at 100.
    		if (value!=100 || Math.abs(lastValue)!=100)
    		moveKnob(originalY+this.topOffset);
    	}
    }
    
	public final void setMode(Direction steering, ControlMode mode) {
		this.mode = mode;
		switch (directionSwitchTable()[steering.ordinal()]) {
		case 1:
			
			break;
		}
	}
    
	public final void setListener(KnobListener listener) {
		this.listener = listener;
	}
    
	public final void setLabels(String topLabel, String bottomLabel) {
    	try {
        	this.topLabel = topLabel;
        	this.bottomLabel = bottomLabel;
        	super.createLabel();
        	super.setLabelText(topLabel);
    	} catch (Exception ex) {}
    }
	
	@Override
	protected final void onTouchEnd(int x, int y, int id) {
		imageView.setImageResource(knobImage);
    	setImage(trackImage);
    	centerKnob();
    	listener.onRelease();
    	pressed = false;
    	// Reset so the first value of the next drag is compared against centre.
    	lastValue = 0;
    }
    
    @Override
    protected final void onMoveUp(int id) {
    	if (this.mode == ControlMode.Gear) {
    	// Example: length 400 puts the knob centre at 160 plus topOffset; onMoveDown uses 240.
    	int h = (int)(this.length/2.5)+this.topOffset;
    	moveKnob(h);
    	listener.onGearUp();
    	}
    }
    
    @Override
    protected final void onMoveDown(int id) {
    	if (this.mode == ControlMode.Gear) {
        	int h = this.length*6/10+this.topOffset;
        	moveKnob(h);
        	listener.onGearDown();
    	}
    }
    
    public final void setImages(int knob, int knobPressed, int track, int trackPressed) {
    	knobImage = knob;
    	trackImage = track;
    	knobPressedImage = knobPressed;
    	trackPressedImage = trackPressed;
    	// A pressed knob or track image of 0 falls back to the idle one.
    	if (knobPressedImage == 0) { knobPressedImage = knobImage; }
    	if (trackPressedImage == 0) { trackPressedImage = trackImage; }
    	
    	
    	imageView.setImageResource(knobImage);
    	setImage(trackImage);
    }
    
    /**
     * Thickness is a quarter of length and width comes from baseWidth, so attachKey must set both
     * first.
     */
    protected void setHandleBounds(int aX, int aY, int aWidth) {
    	thickness = this.length/4;
    	width = baseWidth;
    	defSize.height = thickness;
    	defSize.width = width;
    	defSize.topMargin = aY;
    	defSize.leftMargin = aX;
    	imageView.setLayoutParams(defSize);
	}
    
    public final void attachKey(int aX, int aY, int aWidth, int aLength) {
		this.imageView.setVisibility(View.VISIBLE);
		super.setVisible(View.VISIBLE);
		try {
		this.container.addView(this.imageView);
		} catch (Exception ex) {}
		leftOffset = aX;
		topOffset = aY;
		length = aLength;
		baseWidth = aWidth;
		// Must run before the clamp below, which reads thickness.
		setHandleBounds(aX, aY, aWidth);
		// Example: sensitivity 50, length 400, topOffset 20 gives minPos 50*100/400 = 12, then 32.
		minPos = 100-sensitivity;
		minPos = minPos*100/this.length;
		if (minPos < 0) minPos = 0;
		minPos += this.topOffset;
		maxPos = 100-sensitivity;
		maxPos = maxPos*100/this.length;
		// Same example: maxPos 400-12+20 = 408, which the next line caps at 400+20-100 = 320.
		maxPos = this.length-maxPos;
		maxPos = maxPos+this.topOffset;
		if (maxPos > this.length+this.topOffset-thickness) maxPos = this.length+this.topOffset-thickness;
		this.centerKnob();
		layoutChildren(aX, aY, aWidth, aLength);
	}
    
    protected void layoutChildren(int aX, int aY, int aWidth, int aLength) {
		// Dividing first truncates: aLength 505 gives 50*8 = 400, with the panel starting a tenth
		// down.
		int panelLength = aLength/10*8;
		int panelYOffset = aLength/10;
		layoutPanel(aX, aY+panelYOffset, aWidth, panelLength, false);
		// The touch area is twice the width, centred on the control, and covers the top 90% of its
		// length.
		setTouchPanelBounds(aX-aWidth/2, aY, aWidth*2, aLength-aLength/10);
		
		// In Gear mode the label is shifted left by a third of the width.
		if (mode == ControlMode.Gear)
			super.showLabel(aX-aWidth/3, aY, (int)(aWidth*1.4), aLength/3);
		else
			super.showLabel(aX, aY, (int)(aWidth*1.4), aLength/3);
		super.label.setGravity(Gravity.CENTER_HORIZONTAL);
		fitTextSize(label, labelParams.width);
	}
}
