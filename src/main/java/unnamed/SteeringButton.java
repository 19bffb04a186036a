/*
 * On-screen key built on TouchPanel. Inside a KeyContainerLayout it stacks a background image set
 * through setImage, a centred picture, a square icon, a label with four shadow copies and an
 * overlay image. Size and offset must be set before setStyle and layoutButton, because every
 * layout method reads viewWidth, viewHeight, offsetX and offsetY as they stand when it runs. Touch
 * start nudges the child views down and right, switches to pressed backgrounds and, while active,
 * reports a press to the ButtonListener. Touch end restores the positions computed by the layout
 * methods and reports a release. Several methods catch any exception and pass a code to showError
 * instead of propagating it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

public class SteeringButton extends TouchPanel {
	/**
	 * The children are built with the KeyBackground as their Context but are attached to
	 * keyContainer only later, in setVisible. The defaults are a 100 by 100 size, zero offset, a
	 * label as wide as the view (textPercent 100), active, unpressed and overlay images disabled.
	 * A failure anywhere here is reported as Error200.
	 */
	public SteeringButton(KeyContainerLayout container, KeyBackground background, SharedPreferences settings) {
		try {
			this.keyContainer = container;
			this.background = background;

			textMain = new TextView(background);
			textShadowOne = new TextView(background);
			textShadowTwo = new TextView(background);
			textShadowThree = new TextView(background);
			textShadowFour = new TextView(background);
			picture = new ImageView(background);
			icon = new ImageView(background);
			overlay = new ImageView(background);
			frame = new PadFrame(background,this.keyContainer);


			init(background, container);

			textMain.setTypeface(null, Typeface.BOLD);
			textShadowOne.setTypeface(null, Typeface.BOLD);
			textShadowTwo.setTypeface(null, Typeface.BOLD);
			textShadowThree.setTypeface(null, Typeface.BOLD);
			textShadowFour.setTypeface(null, Typeface.BOLD);
			textMain.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			textShadowOne.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			textShadowTwo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			textShadowThree.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			textShadowFour.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			icon.setScaleType(ImageView.ScaleType.FIT_XY);
			picture.setScaleType(ImageView.ScaleType.FIT_CENTER);

			setSize(100, 100);

			imageEnabled = false;
			pressed = false;
			textPercent = 100;
			active = true;

			offsetY = 0;
			offsetX = 0;

			configureSensors(true,false,false,false);
		} catch (Exception e) {
			showError("Error200");
		}
	}

	/**
	 * Drawable IDs for the background. The wide and tall variants are chosen when one side exceeds
	 * 1.5 times the other, and setBackgroundImages fills a 0 variant from the plain pair.
	 */
	private int idleImage,pressedImage,tallPressedImage,tallIdleImage,widePressedImage,wideIdleImage;
	/**
	 * Shared layout params that layoutButton and both touch handlers mutate and reapply, so their
	 * fields hold the last position written, not a fresh one.
	 */
	private RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private RelativeLayout.LayoutParams shadowOneParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private RelativeLayout.LayoutParams shadowTwoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private RelativeLayout.LayoutParams shadowThreeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private RelativeLayout.LayoutParams shadowFourParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private RelativeLayout.LayoutParams pictureParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	private KeyContainerLayout keyContainer;
	private KeyBackground background;
	private ImageView overlay;
	private TextView textMain, textShadowOne, textShadowTwo, textShadowThree, textShadowFour;
	private ImageView picture,icon;
	/**
	 * inactiveImageRes is the overlay shown while unpressed, if imageEnabled is set, and
	 * activeImageRes the one shown while pressed. A nonzero hiddenImage is shown instead of hiding
	 * the panel in setVisible(false).
	 */
	private int inactiveImageRes,activeImageRes,hiddenImage;
	private PadFrame frame;
	/**
	 * Label width as a percentage of the view width; applyTextStyle writes it and layoutButton
	 * reads it.
	 */
	private short textPercent;
	/**
	 * active gates the pressed images and the press callback; setVisible sets it.
	 */
	private boolean pressed, active;
	private int offsetX, offsetY;
	private int viewWidth, viewHeight;
	Boolean imageEnabled;
	private ButtonListener eventListener;
	/**
	 * Results of layoutIcon, layoutPicture and layoutButton that the touch handlers reuse to shift
	 * and restore views without recomputing. iconLeft, iconTop, textLeft and textTop already
	 * include the offset; pictureLeft and pictureTop do not, so offsetX and offsetY are added
	 * wherever they are applied.
	 */
	private int iconHeight,iconWidth,iconLeft,iconTop;
	private int pictureHeight,pictureWidth,pictureLeft,pictureTop;
	private int textHeight,textLeft,textTop;
	
	private void setBackgroundImages(int idle, int pressed, int wideIdle,	int widePressed, int tallIdle, int tallPressed, int save) {
		try {
			// A 0 variant falls back to the plain idle or pressed image, so a style with a single
			// image pair still works at any aspect ratio.
			if (tallPressed == 0){
				tallPressed = pressed;
			}
			if (tallIdle == 0){
				tallIdle = idle;
			}

			if (widePressed == 0){
				widePressed = pressed;
			}
			if (wideIdle == 0){
				wideIdle = idle;
			}

			idleImage = idle;
			setImage(idleImage);

			pressedImage = pressed;
			tallIdleImage = tallIdle;
			tallPressedImage = tallPressed;
			wideIdleImage = wideIdle;
			widePressedImage = widePressed;
			// Clearing hiddenImage means a later setVisible(false) hides the panel outright.
			hiddenImage = 0;

			// Example: 200 by 100 gives 200 > 150, so the wide idle image replaces the plain one,
			// while 100 by 100 keeps the plain one. For non-negative sizes both tests cannot hold
			// at once.
			if (viewWidth > viewHeight * 1.5) {
				setImage(wideIdleImage);
			}

			if (viewHeight > viewWidth * 1.5) {
				setImage(tallIdleImage);
			}
		} catch (Exception e) {
			showError("Error206");
		}
	}

	/**
	 * Passes the four flags to layoutGrid with the current size and offset, so setSize and
	 * setOffset must run before the style is chosen.
	 */
	private void setStyleFlags(Boolean frameUp,Boolean frameRight,Boolean frameDown,Boolean frameLeft,int wrapFix){
		layoutGrid(frameUp.booleanValue(),frameRight.booleanValue(),frameDown.booleanValue(),frameLeft.booleanValue(),wrapFix,viewWidth,viewHeight,offsetX,offsetY);
	}
	
	/**
	 * Styles 0 to 2 give normal text and 3 and 4 bold; any other value leaves the typeface as it
	 * was.
	 */
	private void applyTextStyle(short fontSize, short style, short percent, boolean wman) {
		try {
			textPercent = percent;
			switch (style) {
			case 0:
			case 1:
			case 2:
				textMain.setTypeface(null, Typeface.NORMAL);
				textShadowOne.setTypeface(null, Typeface.NORMAL);
				textShadowTwo.setTypeface(null, Typeface.NORMAL);
				textShadowThree.setTypeface(null, Typeface.NORMAL);
				textShadowFour.setTypeface(null, Typeface.NORMAL);
				break;
			case 3:
			case 4:
				textMain.setTypeface(null, Typeface.BOLD);
				textShadowOne.setTypeface(null, Typeface.BOLD);
				textShadowTwo.setTypeface(null, Typeface.BOLD);
				textShadowThree.setTypeface(null, Typeface.BOLD);
				textShadowFour.setTypeface(null, Typeface.BOLD);
				break;
			}
			// Shadows are hidden for every style. Neither setTextColor nor setVisible makes them
			// visible again.
			textShadowOne.setVisibility(View.GONE);
			textShadowTwo.setVisibility(View.GONE);
			textShadowThree.setVisibility(View.GONE);
			textShadowFour.setVisibility(View.GONE);

			// Runs after the switch, so a label of zero or one character is bold whatever the
			// style.
			if (textMain.getText().length() < 2) {
				textMain.setTypeface(null, Typeface.BOLD);
			}
		} catch (Exception e) {
			showError("Error205");
		}
	}

	/**
	 * Square icon centred in the view. Its side is viewWidth*proMille/100 when the view is
	 * narrower than tall, else viewHeight*proMilleMax/100, so it is a share of the shorter side.
	 * Example: 100 by 200 with 80 gives side 80, left (100-80)/2 = 10 and top (200-80)/2 = 60,
	 * each plus the offset.
	 */
	private void layoutIcon(int proMille, int proMilleMax) {
		try {
			int iconHeightTemp = viewWidth * proMille / 100;
			int iconWidthTemp = viewHeight * proMilleMax / 100;

			if (viewWidth < viewHeight) {
				iconHeight = iconHeightTemp;
				iconWidth = iconHeightTemp;
			} else {
				iconHeight = iconWidthTemp;
				iconWidth = iconWidthTemp;
			}

			iconLeft = viewWidth - iconWidth;
			iconLeft /= 2;
			iconLeft += offsetX;
			iconTop = viewHeight - iconHeight;
			iconTop /= 2;
			iconTop += offsetY;

			RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

			iconLayoutParams.leftMargin = iconLeft;
			iconLayoutParams.topMargin = iconTop;
			iconLayoutParams.height = iconHeight;
			iconLayoutParams.width = iconWidth;
			icon.setLayoutParams(iconLayoutParams);
		} catch (Exception e) {
			showError("Error210");
		}
	}

	/**
	 * Picture centred in the view, with width = shorter side * proMille/100 and height = shorter
	 * side * proMilleMax/100. Example: 100 by 100 with 30 and 30 gives a 30 by 30 picture at left
	 * 35, top 35.
	 */
	private void layoutPicture(int down, int proMille, int proMilleMax) {
		try {
			int baseSize = this.viewWidth < viewHeight ? this.viewWidth: viewHeight;
			int pictureHeightTemp = baseSize * proMille / 100;
			int pictureWidthTemp = baseSize * proMilleMax / 100;
			pictureWidth = pictureHeightTemp;
			pictureHeight = pictureWidthTemp;
			pictureLeft = this.viewWidth / 2 - pictureWidth / 2;
			pictureTop = viewHeight / 2 - pictureHeight / 2;

			// With a non-empty label on a view under 130 high, the picture centres on the
			// quarter-height line and moves down by `down`. Example: 100 high, picture 30, down 8
			// gives 25 - 15 + 8 = 18. The label must therefore be set before the style.
			if (textMain.getText().length() != 0) {
				if (viewHeight < 130) {
					pictureTop = viewHeight / 4 - pictureHeight / 2;
					pictureTop += down;
				}
			}

			RelativeLayout.LayoutParams pictureLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			pictureLayoutParams.leftMargin = pictureLeft + offsetX;
			pictureLayoutParams.topMargin = pictureTop + offsetY;
			pictureLayoutParams.height = pictureHeight;
			pictureLayoutParams.width = pictureWidth;
			picture.setLayoutParams(pictureLayoutParams);
		} catch (Exception e) {
			showError("Error208");
		}
	}

	/**
	 * Shows the inactive overlay image, or hides the overlay when there is no inactive image or
	 * images are disabled. It never makes a hidden overlay visible again.
	 */
	private void showUnlitLed() {
		if (inactiveImageRes == 0 || !imageEnabled) {
			overlay.setVisibility(View.GONE);
		} else {
			overlay.setImageResource(inactiveImageRes);
		}
	}

	/**
	 * Only stores the size; nothing is laid out again until setStyle or layoutButton runs.
	 */
	public final void setSize(int newWidth, int newHeight) {
		this.viewHeight = newHeight;
		this.viewWidth = newWidth;
	}

	@Override
	protected void onTouchStart(int x, int y, int pointer){
		try {
			textParams.leftMargin = textLeft + 2;
			textParams.topMargin = textTop + 2;
			textMain.setLayoutParams(textParams);
			shadowOneParams.leftMargin = textLeft + 2;
			shadowOneParams.topMargin = textTop + 1;
			textShadowOne.setLayoutParams(shadowOneParams);
			shadowTwoParams.leftMargin = textLeft + 2;
			shadowTwoParams.topMargin = textTop + 3;
			textShadowTwo.setLayoutParams(shadowTwoParams);
			shadowThreeParams.leftMargin = textLeft + 2;
			shadowThreeParams.topMargin = textTop + 3;
			textShadowThree.setLayoutParams(shadowThreeParams);
			shadowFourParams.leftMargin = textLeft + 2;
			shadowFourParams.topMargin = textTop + 1;
			textShadowFour.setLayoutParams(shadowFourParams);
			iconParams.leftMargin = iconLeft + 4;
			iconParams.topMargin = iconTop + 4;
			iconParams.height = iconHeight;
			iconParams.width = iconWidth;
			icon.setLayoutParams(iconParams);
			pictureParams.leftMargin = pictureLeft + 2 + offsetX;
			pictureParams.topMargin = pictureTop + 2 + offsetY;
			pictureParams.height = pictureHeight;
			pictureParams.width = pictureWidth;
			picture.setLayoutParams(pictureParams);
			// The press is reported before the images change. Inactive keys still move their
			// content but send nothing.
			if (active && eventListener != null) {	
				eventListener.onKeyEvent(1, 122, 1);
			}
			
			if (active) {
				
				setImage(pressedImage);
				// Frame failures are swallowed so they cannot skip the aspect-based pressed image
				// below.
				try {
					frame.applyPressedImages();
				} catch (Exception e) {
				}
				
				// Same 1.5 ratio test as setBackgroundImages, so pressed and idle images pick
				// matching variants.
				if (viewWidth > viewHeight * 1.5) {
					setImage(widePressedImage);
				}
				if (viewHeight > viewWidth * 1.5) {
					setImage(tallPressedImage);
				}
			}
		} catch (Exception e) {
			showError("Error215 " + e.toString());
		}
	}

	/**
	 * Places the overlay at proMille/100 of the width from the left and proMilleMax/100 of the
	 * height from the top. With scale, both sizes are percentages of the view width; otherwise
	 * they are raw pixels. Example: style 2 on 100 by 60 gives left 10, top 6 and size 80 by 5.
	 */
	protected void setOverlayImages(int ovrImageRes, int nextImage,
			int proMille, int proMilleMax, int portraitScaleW,
			int portraitScaleH, Boolean scale){
		try {
			int left = viewWidth * proMille / 100;
			int top = viewHeight * proMilleMax / 100;

			if (scale) {
				portraitScaleW = viewWidth * portraitScaleW / 100;
				portraitScaleH = viewWidth * portraitScaleH / 100;
			}

			RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			overlayLayoutParams.leftMargin = left + offsetX;
			overlayLayoutParams.topMargin = top + offsetY;
			overlayLayoutParams.height = portraitScaleH;
			overlayLayoutParams.width = portraitScaleW;
			overlay.setLayoutParams(overlayLayoutParams);

			// Both images are kept for setPressed, and the current pressed state picks which one
			// shows now.
			inactiveImageRes = nextImage;
			activeImageRes = ovrImageRes;

			if (pressed) {
				overlay.setImageResource(ovrImageRes);
			} else {
				showUnlitLed();
			}
		} catch (Exception e) {
			showError("Error211");
		}
	}

	public final void setListener(ButtonListener listener) {
		eventListener = listener;
	}

	/**
	 * Shows or hides every child and the frame and sets active, then attaches the children to
	 * keyContainer. They go in from bottom to top: picture, icon, shadows, label, overlay.
	 */
	public final void setVisible(Boolean visible) {
		try {
			if (visible) {
				super.setVisible(View.VISIBLE);
				textMain.setVisibility(View.VISIBLE);
				picture.setVisibility(View.VISIBLE);
				icon.setVisibility(View.VISIBLE);
				overlay.setVisibility(View.VISIBLE);
				
				frame.setAllVisibility(View.VISIBLE);
			} else {
				// A nonzero hiddenImage keeps the panel visible showing that image while the
				// children are hidden.
				if (hiddenImage == 0) {
					super.setVisible(View.GONE);
				} else {
					setImage(hiddenImage);
					super.setVisible(View.VISIBLE);
				}

				textMain.setVisibility(View.GONE);
				picture.setVisibility(View.GONE);
				icon.setVisibility(View.GONE);
				overlay.setVisibility(View.GONE);
				
				frame.setAllVisibility(View.GONE);
			}
			// Hidden keys become inactive, so touches no longer change images or report presses,
			// but onTouchEnd still reports releases.
			if (visible) {
				textShadowOne.setTextColor(Color.WHITE);
				textShadowTwo.setTextColor(Color.WHITE);
				textShadowThree.setTextColor(Color.WHITE);
				textShadowFour.setTextColor(Color.WHITE);
				active = true;
			} else {
				textShadowOne.setTextColor(Color.BLACK);
				textShadowTwo.setTextColor(Color.BLACK);
				textShadowThree.setTextColor(Color.BLACK);
				textShadowFour.setTextColor(Color.BLACK);
				active = false;
			}
		} catch (Exception e) {
			showError("Error202");
			// Returning here skips attaching views whose setup failed.
			return;
		}
		
		
		 // ViewGroup.addView throws when a child already has a parent. From the second call on,
		 // the first addView therefore throws and the empty catch skips the rest, so the views are
		 // attached only once.
		 try { 
			 keyContainer.addView(picture);
			 keyContainer.addView(icon);
			 keyContainer.addView(textShadowOne);
			 keyContainer.addView(textShadowTwo);
			 keyContainer.addView(textShadowThree);
			 keyContainer.addView(textShadowFour);
			 keyContainer.addView(textMain);
			 keyContainer.addView(overlay);
			 Log.w("0Button", "addView");
		 } catch (Exception ac) {
		 }
	}

	/**
	 * The label gets an opaque colour from channels 0 to 255 and the shadows turn white. When
	 * every channel exceeds 240, as with 255,255,255 in style 0, the shadows are hidden;
	 * 204,204,204 leaves their visibility as it is.
	 */
	public final void setTextColor(short red, short green, short blue) {
		try {
			textMain.setTextColor(Color.argb(255, red, green, blue));
			textShadowOne.setTextColor(Color.WHITE);
			textShadowTwo.setTextColor(Color.WHITE);
			textShadowThree.setTextColor(Color.WHITE);
			textShadowFour.setTextColor(Color.WHITE);
			if (red > 240 && green > 240 && blue > 240) {
				textShadowOne.setVisibility(View.GONE);
				textShadowTwo.setVisibility(View.GONE);
				textShadowThree.setVisibility(View.GONE);
				textShadowFour.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			showError("Error204");
		}
	}

	/**
	 * Stored only; layout methods called later add it to every position.
	 */
	public final void setOffset(int x, int y) {
		offsetY = y;
		offsetX = x;
	}

	@Override
	protected void onTouchEnd(int x, int y, int pointer){
		
		Log.w("Button", "FingerUpEvent");
		textParams.leftMargin = textLeft;
		textParams.topMargin = textTop;
		textMain.setLayoutParams(textParams);
		textMain.setHeight(textHeight);

		shadowOneParams.leftMargin = textLeft + 1;
		shadowOneParams.topMargin = textTop + 1;
		textShadowOne.setLayoutParams(shadowOneParams);
		textShadowOne.setHeight(textHeight);

		shadowTwoParams.leftMargin = textLeft + 1;
		shadowTwoParams.topMargin = textTop + 1;
		textShadowTwo.setLayoutParams(shadowTwoParams);
		textShadowTwo.setHeight(textHeight);

		shadowThreeParams.leftMargin = textLeft + 1;
		shadowThreeParams.topMargin = textTop + 1;
		textShadowThree.setLayoutParams(shadowThreeParams);
		textShadowThree.setHeight(textHeight);
		shadowFourParams.leftMargin = textLeft + 1;
		shadowFourParams.topMargin = textTop + 1;
		textShadowFour.setLayoutParams(shadowFourParams);
		textShadowFour.setHeight(textHeight);

		iconParams.leftMargin = iconLeft;
		iconParams.topMargin = iconTop;
		iconParams.height = iconHeight;
		iconParams.width = iconWidth;
		icon.setLayoutParams(iconParams);
		// Only the margins are reset, so pictureParams keeps the width and height written by
		// onTouchStart.
		pictureParams.leftMargin = pictureLeft + offsetX;
		pictureParams.topMargin = pictureTop + offsetY;
		picture.setLayoutParams(pictureParams);

		if (active) {
			setImage(idleImage);
			frame.applyButtonImages();
			if (viewWidth > viewHeight * 1.5) { 
				setImage(wideIdleImage);
			}
			if (viewHeight > viewWidth * 1.5) {
				setImage(tallIdleImage);
			}
		}
		
		if (eventListener != null) 
			eventListener.onKeyEvent(0, 122, 0);
	}


	public final void setImageEnabled(Boolean imageEnabled) {
		this.imageEnabled = imageEnabled;
	}

	/**
	 * true shows activeImageRes whatever imageEnabled is; false falls back to showUnlitLed.
	 */
	public final void setPressed(Boolean pressed) {
		try {
			if (pressed) {
				overlay.setImageResource(activeImageRes);
				overlay.setVisibility(View.VISIBLE);
				this.pressed = true;
			} else {
				showUnlitLed();
				this.pressed = false;
			}
		} catch (Exception e) {
			showError("Error212");
		}
	}
	
	/**
	 * Label and shadows get the same text. layoutButton must run afterwards to size it, and
	 * layoutPicture reads whether it is empty.
	 */
	public final void setText(String text) {
		try {
			textMain.setText(text);
			textShadowOne.setText(text);
			textShadowTwo.setText(text);
			textShadowThree.setText(text);
			textShadowFour.setText(text);
		} catch (Exception ex) {
		}
	}

	/**
	 * Sizes and places the label and shadows from the current size, offset, textPercent and
	 * picture visibility, then lays out the panel and frame. Call it after setText,
	 * setPictureImage and setStyle, since it reads what they leave.
	 */
	public final void layoutButton() {
		try {
			// On a tall view the first space in the main label becomes a line break. Each further
			// call replaces one more space, and the shadows keep the text given to setText.
			if (this.viewHeight > this.viewWidth * 1.5) {
				String text = textMain.getText().toString();
				text = text.replaceFirst(" ", "\n");
				textMain.setText(text);
			}

			// Example: 120 wide with textPercent 90 gives 108. Results under 10 are raised to 10.
			int textMaxWidth = this.viewWidth * textPercent / 100;
			
			if (textMaxWidth < 10){
				textMaxWidth = 10;
			}
			
			textLeft = offsetX + this.viewWidth / 2 - textMaxWidth / 2;
			textTop = offsetY;
			textHeight = this.viewHeight;
			// With a visible picture on a view taller than 80, the label moves to the lower half,
			// scaled by textPercent. Example: 100 high at 90 gives top offsetY + 50 and height
			// 50*90/100 = 45.
			if (picture.getVisibility() == View.VISIBLE) {
				if (viewHeight > 80) {
					textTop = offsetY + this.viewHeight / 2;
					textHeight = this.viewHeight / 2 * textPercent;
					textHeight /= 100;
				}
			}

			int length = ((String) textMain.getText()).length();
			int size = 16;

			// Shrinks from 16 one step at a time until size*length fits textMaxWidth, never going
			// below 9. Example: 8 characters in 100 tries 16 to 13 (128 to 104) and settles on 12
			// (96). An empty label keeps 16.
			while ((size * length) > textMaxWidth) {
				textMain.setTextSize(size);
				if (size < 10){
					break;
				}
				size--;
			}

			textMain.setTextSize(size);
			textShadowOne.setTextSize(size);
			textShadowTwo.setTextSize(size);
			textShadowThree.setTextSize(size);
			textShadowFour.setTextSize(size);

			textParams.leftMargin = textLeft;
			textParams.topMargin = textTop;
			textMain.setLayoutParams(textParams);
			textMain.setHeight(textHeight);

			shadowOneParams.leftMargin = textLeft + 1;
			shadowOneParams.topMargin = textTop + 1;
			textShadowOne.setLayoutParams(shadowOneParams);
			textShadowOne.setHeight(textHeight);

			shadowTwoParams.leftMargin = textLeft + 1;
			shadowTwoParams.topMargin = textTop + 1;
			textShadowTwo.setLayoutParams(shadowTwoParams);
			textShadowTwo.setHeight(textHeight);

			shadowThreeParams.leftMargin = textLeft + 1;
			shadowThreeParams.topMargin = textTop + 1;
			textShadowThree.setLayoutParams(shadowThreeParams);
			textShadowThree.setHeight(textHeight);

			shadowFourParams.leftMargin = textLeft + 1;
			shadowFourParams.topMargin = textTop + 1;
			textShadowFour.setLayoutParams(shadowFourParams);
			textShadowFour.setHeight(textHeight);

			// Only the main label is limited to textMaxWidth; the shadows span the full view
			// width.
			textMain.setWidth(textMaxWidth);
			textShadowOne.setWidth(this.viewWidth);
			textShadowTwo.setWidth(this.viewWidth);
			textShadowThree.setWidth(this.viewWidth);
			textShadowFour.setWidth(this.viewWidth);

			RelativeLayout.LayoutParams baseLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			baseLayoutParams.leftMargin = offsetX + 0;
			baseLayoutParams.topMargin = offsetY + 0;
			baseLayoutParams.height = this.viewHeight;
			baseLayoutParams.width = this.viewWidth;
			
			// The panel and frame receive the full rectangle, offset included.
			layoutPanel(offsetX,offsetY,this.viewWidth,this.viewHeight,true);
			frame.setArea(offsetX,offsetY,this.viewWidth,this.viewHeight);
			
		} catch (Exception e) {
			showError("Error216");
		}
	}

	/**
	 * 0 hides the picture. Its visibility decides in layoutButton whether the label moves to the
	 * lower half.
	 */
	public final void setPictureImage(int picture) {
		try {
			if (picture != 0) {
				this.picture.setImageResource(picture);
				this.picture.setVisibility(View.VISIBLE);
			} else {
				this.picture.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			showError("Error207");
		}
	}

	/**
	 * 0 hides the icon. Either way layoutButton runs again, which on a tall view turns one more
	 * space into a line break.
	 */
	public final void setIconImage(int iconImageResId) {
		try {
			if (iconImageResId != 0) {
				icon.setImageResource(iconImageResId);
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.GONE);
			}
			layoutButton();
		} catch (Exception e) {
			showError("Error209");
		}
	}

	/**
	 * Applies one of styles 0 to 5 using the current size and offset; any other value changes
	 * nothing. applyTextStyle hides the shadows in every style, whether setTextColor comes before
	 * or after it.
	 */
	public final void setStyle(int style) {
		try {
			Log.w("Button", "SetStyle");
			
			switch (style) {
			case 0:
				// Style 0 has one image pair for every aspect and white text, so setTextColor
				// hides the shadows as well.
				setBackgroundImages(R.drawable.rot1, R.drawable.rot0, 0, 0, 0, 0, 0);
				setTextColor((short) 255, (short) 255, (short) 255);
				layoutPicture(8, 30, 30);
				layoutIcon(90, 90);
				applyTextStyle((short) 0, (short) 0, (short) 60, false);
				setOverlayImages(R.drawable.led4gruen,
						R.drawable.led4inactive, 5, 5, 20, 20, false);
				setGridColor((short) 0, (short) 0, (short) 0, (short) 0);
				
				break;

			case 1:
				setBackgroundImages(R.drawable.braun1, R.drawable.braun0,
						R.drawable.braunhoriz1, R.drawable.braunhoriz0,
						R.drawable.braunverti1, R.drawable.braunverti0, 0);
				setTextColor((short) 0, (short) 0, (short) 0);
				layoutPicture(2, 30, 30);
				layoutIcon(80, 80);
				applyTextStyle((short) 0, (short) 2, (short) 90, false);
				setOverlayImages(R.drawable.led1blau,
						R.drawable.led1inactive, 11, 11, 30, 10, false);
				setGridColor((short) 0, (short) 0, (short) 0, (short) 0);

				break;

			case 2:
				// Styles 2 and 3 pass no background images, so setImage(0) is used. They differ
				// only in the flags and last argument passed to layoutGrid.
				setStyleFlags(false,false,false,false,1);
				setBackgroundImages(0, 0, 0, 0,0, 0, 0);
				layoutPicture(0, 40, 40);
				layoutIcon(80, 80);
				applyTextStyle((short) 0, (short) 2, (short) 100, false);
				setOverlayImages(R.drawable.led3rot,
						R.drawable.led3inactive, 10, 10, 80, 5, true);
				break;
			case 3:
				setStyleFlags(true,true,true,true,2);
				setBackgroundImages(0, 0, 0, 0,0, 0, 0);
				layoutPicture(0, 40, 40);
				layoutIcon(80, 80);
				applyTextStyle((short) 0, (short) 2, (short) 100, false);
				setOverlayImages(R.drawable.led3rot,
						R.drawable.led3inactive, 10, 10, 80, 5, true);
				break;
				
			case 4:
				setStyleFlags(true,true,true,true,2);
				// Style 4 has wide and tall variants; its grey text colour comes after
				// applyTextStyle and leaves the shadows hidden.
				setBackgroundImages(R.drawable.gray1, R.drawable.gray0,
						R.drawable.grayhoriz1, R.drawable.grayhoriz0,
						R.drawable.grayverti1, R.drawable.grayverti0, 0);

				layoutPicture(0, 40, 40);
				layoutIcon(80, 80);
				applyTextStyle((short) 0, (short) 2, (short) 100, false);
				setOverlayImages(R.drawable.led3rot,
						R.drawable.led3inactive, 10, 10, 80, 5, true);
				setGridColor((short) 255, (short) 108, (short) 108, (short) 108);
				setTextColor((short) 204, (short) 204, (short) 204);

				break;
				
			case 5:
				// Style 5 skips setBackgroundImages, so background images and hiddenImage from
				// earlier calls stay. It uses bold text, places the overlay at 15% of the height,
				// and hands the style to frame.updateLayout.
				setStyleFlags(true,true,true,true,2);
				layoutPicture(0, 40, 40);
				layoutIcon(80, 80);
				applyTextStyle((short) 0, (short) 3, (short) 100, false);
				setOverlayImages(R.drawable.led3rot,
						R.drawable.led3inactive, 10, 15, 80, 5, true);
				
				setGridColor((short) 0, (short) 108, (short) 108, (short) 108);
				setTextColor((short) 255, (short) 255, (short) 255);
				frame.updateLayout(style, ElementKind.Button);
				
				break;
			}

		} catch (Exception e) {
			showError("Error214 " + e.toString());
		}
	}
}
