/*
 * Draws a resizable frame from nine image slices (four corners, four edge bars and a middle body)
 * plus a backdrop, all placed in one container. updateLayout records a kind and, for style 5, sets
 * images and computes every slice's size and margins from one corner size. setArea stores the area
 * and repeats that layout once a kind is known. setAllVisibility puts the views into the container
 * and shows or hides them together. The image methods switch the Button kind between orange and
 * gray slice sets.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout.LayoutParams;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

final public class PadFrame {
	/**
	 * Top-left of the area in the container, used directly as the margins of the top and left
	 * slices.
	 */
	int originX;
	int originY;
	/**
	 * Area size in pixels; the corner size and every bar length are derived from it.
	 */
	int areaWidth;
	int areaHeight;
	/**
	 * Kind stored by updateLayout. While it is null, setArea does not lay anything out and
	 * applyButtonImages changes nothing.
	 */
	ElementKind type;
	ImageView topLeft;
	ImageView topRight;
	ImageView bottomLeft;
	ImageView bottomRight;
	ImageView topBar;
	ImageView rightBar;
	ImageView bottomBar;
	ImageView leftBar;
	ImageView midBody;
	private ImageView backdrop;
	/**
	 * One params object per slice. updateLayout changes it in place and re-applies it with
	 * setLayoutParams so that the view takes up the new values.
	 */
	private LayoutParams topLeftParams;
	private LayoutParams topRightParams;
	private LayoutParams bottomLeftParams;
	private LayoutParams bottomRightParams;
	private LayoutParams topBarParams;
	private LayoutParams rightBarParams;
	private LayoutParams bottomBarParams;
	private LayoutParams leftBarParams;
	private LayoutParams midBodyParams;
	/**
	 * Container from the constructor; setAllVisibility adds the views to it.
	 */
	private ViewGroup container;

	/**
	 * Only builds the views and their params. Nothing is added to the container or given an image
	 * until setAllVisibility and updateLayout run. FIT_XY lets each slice stretch to exactly the
	 * width and height it is given, so the bars and body fill their computed rectangles.
	 */
	public PadFrame(KeyBackground background, KeyContainerLayout layout) {
		topLeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		topRightParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		bottomLeftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		bottomRightParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		topBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rightBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		bottomBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		leftBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		midBodyParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams backdropParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		container = layout;

		topLeft = new ImageView(background);
		topRight = new ImageView(background);
		bottomLeft = new ImageView(background);
		bottomRight = new ImageView(background);

		topBar = new ImageView(background);
		rightBar = new ImageView(background);
		bottomBar = new ImageView(background);
		leftBar = new ImageView(background);

		midBody = new ImageView(background);

		backdrop = new ImageView(background);

		topLeft.setScaleType(ScaleType.FIT_XY);
		topRight.setScaleType(ScaleType.FIT_XY);
		bottomLeft.setScaleType(ScaleType.FIT_XY);
		bottomRight.setScaleType(ScaleType.FIT_XY);

		topBar.setScaleType(ScaleType.FIT_XY);
		rightBar.setScaleType(ScaleType.FIT_XY);
		bottomBar.setScaleType(ScaleType.FIT_XY);
		leftBar.setScaleType(ScaleType.FIT_XY);

		midBody.setScaleType(ScaleType.FIT_XY);

		backdrop.setScaleType(ScaleType.FIT_XY);

	}

	public final void applyButtonImages() {
		try {
			// A null type makes this switch throw a NullPointerException, which the empty catch
			// swallows, so the images stay as they were. Only Button gets images; RoundButton and
			// the other kinds keep whatever they had.
			switch (type) {
			case Button:
				topLeft.setImageResource(R.drawable.button_orange_leftuppercorner);
				topRight.setImageResource(R.drawable.button_orange_rightuppercorner);
				bottomLeft.setImageResource(R.drawable.button_orange_leftbottomcorner);
				bottomRight.setImageResource(R.drawable.button_orange_rightbottomcorner);

				topBar.setImageResource(R.drawable.button_orange_upperbar);
				rightBar.setImageResource(R.drawable.button_orange_rightbar);
				bottomBar.setImageResource(R.drawable.button_orange_bottombar);
				leftBar.setImageResource(R.drawable.button_orange_leftbar);
				midBody.setImageResource(R.drawable.button_orange_midbody);
				break;
			case RoundButton:
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Pressed look of the Button kind: the gray mousepad slices; applyButtonImages restores the
	 * orange ones.
	 */
	public final void applyPressedImages() {
		if (type == ElementKind.Button) {
			topLeft.setImageResource(R.drawable.mousepad_gray_leftuppercorner);
			topRight.setImageResource(R.drawable.mousepad_gray_rightuppercorner);
			bottomLeft.setImageResource(R.drawable.mousepad_gray_lefbottomcorner);
			bottomRight.setImageResource(R.drawable.mousepad_gray_rightbottomcorner);
			topBar.setImageResource(R.drawable.mousepad_gray_upperbar);
			rightBar.setImageResource(R.drawable.mousepad_gray_rightbar);
			bottomBar.setImageResource(R.drawable.mousepad_gray_bottombar);
			leftBar.setImageResource(R.drawable.mousepad_gray_leftbar);
			midBody.setImageResource(R.drawable.mousepad_gray_midbody);
		}
	}

	/**
	 * Stores the area of the frame and, once a kind is set, lays the slices out in it again.
	 */
	public final void setArea(int x, int y, int width, int height) {
		originX = x;
		originY = y;
		areaWidth = width;
		areaHeight = height;
		if (type != null)
			updateLayout(5, type);
	}

	/**
	 * The value is a View visibility constant such as View.VISIBLE, applied as is to all ten
	 * views.
	 */
	public final void setAllVisibility(int value) {
		try {

			// Views are added in drawing order: the backdrop first, so it lies underneath, and
			// midBody last. On a second call, adding backdrop throws because it already has a
			// parent, and the catch skips the remaining adds. Later calls therefore only change
			// visibility.
			container.addView(backdrop);

			container.addView(topLeft);
			container.addView(topRight);
			container.addView(bottomLeft);
			container.addView(bottomRight);

			container.addView(topBar);
			container.addView(rightBar);
			container.addView(bottomBar);
			container.addView(leftBar);

			container.addView(midBody);
		} catch (Exception e) {
		}
		// Visibility is set even when adding failed.
		topLeft.setVisibility(value);
		topRight.setVisibility(value);
		bottomLeft.setVisibility(value);
		bottomRight.setVisibility(value);

		topBar.setVisibility(value);
		rightBar.setVisibility(value);
		bottomBar.setVisibility(value);
		leftBar.setVisibility(value);

		midBody.setVisibility(value);

		backdrop.setVisibility(value);
	}

	/**
	 * Stores the kind first, so applyButtonImages, called from the 5 branch, sees the new kind.
	 * Only style 4 (image swap) and 5 (images plus geometry) do anything; every other value
	 * just records the kind.
	 */
	public final void updateLayout(int style, ElementKind type) {
		this.type = type;
		switch (style) {
		// Style 4 only swaps images and changes no geometry: Mousepad gets the gray set, and every
		// other kind is left as it is.
		case 4:
			switch (type) {
			case Joypad:
				break;
			case Mousepad:
				topLeft.setImageResource(R.drawable.mousepad_gray_leftuppercorner);
				topRight.setImageResource(R.drawable.mousepad_gray_rightuppercorner);
				bottomLeft.setImageResource(R.drawable.mousepad_gray_lefbottomcorner);
				bottomRight.setImageResource(R.drawable.mousepad_gray_rightbottomcorner);
				topBar.setImageResource(R.drawable.mousepad_gray_upperbar);
				rightBar.setImageResource(R.drawable.mousepad_gray_rightbar);
				bottomBar.setImageResource(R.drawable.mousepad_gray_bottombar);
				leftBar.setImageResource(R.drawable.mousepad_gray_leftbar);
				midBody.setImageResource(R.drawable.mousepad_gray_midbody);
				break;
			case Button:
				break;
			case RoundButton:
				break;
			default:
				break;
			}
			break;
		case 5:
			// Runs before the geometry, so Button already has its orange slices when the new sizes
			// apply; it changes no image for RoundButton.
			applyButtonImages();
			switch (type) {
			case Button:
				// The corner size is a fifth of the shorter side, and every other slice is placed
				// relative to it. Example: an area of 200x100 at (10, 20) gives size 20. The
				// corners sit at left 10 and 190 and at top 20 and 100. The top and bottom bars
				// are 160 wide from left 30, the side bars are 60 high from top 40, and the body
				// is 160x60 at (30, 40).
				int size = (areaHeight < areaWidth ? areaHeight : areaWidth) / 5;
				topLeftParams.height = size;
				// The corner is square. topLeftParams holds the corner size that every later slice
				// reads, so this slice must be set first.
				topLeftParams.width = topLeftParams.height;
				topLeftParams.topMargin = originY;
				topLeftParams.leftMargin = originX;
				topLeft.setLayoutParams(topLeftParams);

				topRightParams.height = topLeftParams.height;
				topRightParams.width = topLeftParams.height;
				topRightParams.topMargin = originY;
				// Right-hand slices start one corner width before the right edge of the area.
				topRightParams.leftMargin = originX + areaWidth
						- topLeftParams.width;
				topRight.setLayoutParams(topRightParams);

				bottomLeftParams.height = topLeftParams.height;
				bottomLeftParams.width = topLeftParams.height;
				bottomLeftParams.topMargin = originY + areaHeight
						- topLeftParams.height;
				bottomLeftParams.leftMargin = originX;
				bottomLeft.setLayoutParams(bottomLeftParams);

				bottomRightParams.height = topLeftParams.height;
				bottomRightParams.width = topLeftParams.height;
				bottomRightParams.topMargin = originY + areaHeight
						- topLeftParams.height;
				bottomRightParams.leftMargin = originX + areaWidth
						- topLeftParams.width;
				bottomRight.setLayoutParams(bottomRightParams);

				topBarParams.height = topLeftParams.height;
				// Bars span the space between the corners, so corner plus bar plus corner always
				// equals areaWidth. Since the corner is at most a fifth of the width, this value
				// stays positive.
				topBarParams.width = areaWidth - topLeftParams.height * 2;
				topBarParams.topMargin = originY;
				topBarParams.leftMargin = originX + topLeftParams.width;
				topBar.setLayoutParams(topBarParams);

				rightBarParams.height = areaHeight - topLeftParams.height * 2;
				rightBarParams.width = topLeftParams.height;
				rightBarParams.topMargin = originY + topLeftParams.height;
				rightBarParams.leftMargin = originX + areaWidth
						- topLeftParams.height;
				rightBar.setLayoutParams(rightBarParams);

				bottomBarParams.height = topLeftParams.height;
				bottomBarParams.width = areaWidth - topLeftParams.height * 2;
				bottomBarParams.topMargin = originY + areaHeight
						- topLeftParams.height;
				bottomBarParams.leftMargin = originX + topLeftParams.width;
				bottomBar.setLayoutParams(bottomBarParams);

				leftBarParams.height = areaHeight - topLeftParams.height * 2;
				leftBarParams.width = topLeftParams.height;
				leftBarParams.topMargin = originY + topLeftParams.height;
				leftBarParams.leftMargin = originX;
				leftBar.setLayoutParams(leftBarParams);

				// The body takes what the bars leave in the middle, so the nine slices tile the
				// area exactly with no overlap.
				midBodyParams.height = areaHeight - topLeftParams.height * 2;
				midBodyParams.width = areaWidth - topLeftParams.width * 2;
				midBodyParams.topMargin = originY + topLeftParams.height;
				midBodyParams.leftMargin = originX + topLeftParams.width;
				midBody.setLayoutParams(midBodyParams);
				break;
			case RoundButton:
				// Corners are half the area height here. The side bars and body therefore get
				// height 0, or 1 for an odd height, and only the top and bottom rows show.
				// Example: 200x100 gives 50x50 corners, top and bottom bars 100 wide, and side
				// bars and body 0 high. This assumes the area is at least as wide as it is high;
				// otherwise the bar and body widths come out negative.
				topLeftParams.height = areaHeight / 2;
				topLeftParams.width = topLeftParams.height;
				topLeftParams.topMargin = originY;
				topLeftParams.leftMargin = originX;
				topLeft.setLayoutParams(topLeftParams);

				topRightParams.height = topLeftParams.height;
				topRightParams.width = topLeftParams.height;
				topRightParams.topMargin = originY;
				topRightParams.leftMargin = originX + areaWidth
						- topLeftParams.width;
				topRight.setLayoutParams(topRightParams);

				bottomLeftParams.height = topLeftParams.height;
				bottomLeftParams.width = topLeftParams.height;
				bottomLeftParams.topMargin = originY + areaHeight
						- topLeftParams.height;
				bottomLeftParams.leftMargin = originX;
				bottomLeft.setLayoutParams(bottomLeftParams);

				bottomRightParams.height = topLeftParams.height;
				bottomRightParams.width = topLeftParams.height;
				bottomRightParams.topMargin = originY + areaHeight
						- topLeftParams.height;
				bottomRightParams.leftMargin = originX + areaWidth
						- topLeftParams.width;
				bottomRight.setLayoutParams(bottomRightParams);

				topBarParams.height = topLeftParams.height;
				topBarParams.width = areaWidth - topLeftParams.height * 2;
				topBarParams.topMargin = originY;
				topBarParams.leftMargin = originX + topLeftParams.width;
				topBar.setLayoutParams(topBarParams);

				// Side bars are areaHeight minus two corners high, which is 0 when the height is
				// even.
				rightBarParams.height = areaHeight - topLeftParams.height * 2;
				rightBarParams.width = topLeftParams.height;
				rightBarParams.topMargin = originY + topLeftParams.height;
				rightBarParams.leftMargin = originX + areaWidth
						- topLeftParams.height;
				rightBar.setLayoutParams(rightBarParams);

				bottomBarParams.height = topLeftParams.height;
				bottomBarParams.width = areaWidth - topLeftParams.height * 2;
				bottomBarParams.topMargin = originY + areaHeight
						- topLeftParams.height;
				bottomBarParams.leftMargin = originX + topLeftParams.width;
				bottomBar.setLayoutParams(bottomBarParams);

				leftBarParams.height = areaHeight - topLeftParams.height * 2;
				leftBarParams.width = topLeftParams.height;
				leftBarParams.topMargin = originY + topLeftParams.height;
				leftBarParams.leftMargin = originX;
				leftBar.setLayoutParams(leftBarParams);

				midBodyParams.height = areaHeight - topLeftParams.height * 2;
				midBodyParams.width = areaWidth - topLeftParams.width * 2;
				midBodyParams.topMargin = originY + topLeftParams.height;
				midBodyParams.leftMargin = originX + topLeftParams.width;
				midBody.setLayoutParams(midBodyParams);
				break;
			// Other kinds, such as Joypad and Mousepad, keep their previous geometry under style
			// 5.
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

}
