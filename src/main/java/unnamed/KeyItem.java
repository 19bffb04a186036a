package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

/**
 * One key of the layout. It makes the view of its type, hands the view its sender and forwards
 * size, style, position, text, icons, LED and illumination to it. The senders pass the view's
 * events to listener with the key's index. Types without a view (126 and 127 in the dongle layout)
 * take every call and do nothing.
 * <p>
 * Types 0, 2 to 5 and 14: SteeringButton; 12: the steering wheel, GrayWheelView for style 4,
 * OrangeWheelView for style 5, SteeringLayout otherwise; 128: ListPanelView, the status panel with
 * its list. 6 is GesturePad, the type KeyboardManager.getKeyDrawable draws in the key colours;
 * 7 HeliPad and 13 LaserPad, the other two pads sending gesture codes; 22 SwitchPad, the one pad
 * sending plain commands (CommandSender).
 */
public final class KeyItem implements ButtonListener {
	/**
	 * index is 0 until it is assigned. listener must be set before any view sends an event.
	 */
	public int type, index, left, top, width, height;
	public boolean placed;
	public KeyEventListener listener;
	/**
	 * The button of types 0, 2 to 5 and 14; type14View is the same button for type 14.
	 */
	public SteeringButton buttonView, type14View;
	public GesturePad type6View;
	public HeliPad type7View;
	public SteeringLayout type12View;
	public LaserPad type13View;
	public SwitchPad type22View;
	public ListPanelView fixedView;
	/**
	 * The view of the pads and the wheel.
	 */
	private TouchPanel view;

	/**
	 * c is used only by the status panel, type 128.
	 */
	public KeyItem(int type, KeyContainerLayout layout, KeyBackground bg, SharedPreferences prefs, Context c) {
		this.type = type;
		switch (type) {
		case 0:
		case 2:
		case 3:
		case 4:
		case 5:
		case 14:
			buttonView = new SteeringButton(layout, bg, prefs);
			// For type 14 both fields refer to one view, so calls through either field reach the
			// same button.
			if (type == 14)
				type14View = buttonView;
			// The button reports presses back through onKeyEvent on this item.
			buttonView.setListener(this);
			buttonView.setVisible(true);
			break;
		case 6:
			view = type6View = new GesturePad(bg, layout);
			type6View.setSender(new GestureSender(this));
			break;
		case 7:
			view = type7View = new HeliPad(bg, layout, prefs);
			type7View.setSender(new GestureSender(this));
			break;
		case 12:
			// CStyle2 selects the wheel: 4 is gray, 5 is orange, and any other value is the plain
			// SteeringLayout. When the preference is unset, default_design decides.
			int style = prefs.getInt("CStyle2", bg.getResources().getInteger(R.integer.default_design));
			if (style == 4)
				type12View = new GrayWheelView(bg, layout, prefs);
			else if (style == 5)
				type12View = new OrangeWheelView(bg, layout, prefs);
			else
				type12View = new SteeringLayout(bg, layout, prefs);
			// view is assigned after the branch, so all three wheel styles go through the same
			// TouchPanel calls.
			view = type12View;
			type12View.setCommandSink(new CommandSender(this));
			break;
		case 13:
			view = type13View = new LaserPad(bg, layout);
			type13View.setSender(new LaserSender(this));
			break;
		case 22:
			view = type22View = new SwitchPad(bg, layout);
			type22View.setCommandSender(new CommandSender(this));
			break;
		case 128:
			fixedView = new ListPanelView(bg, layout, c);
			fixedView.setPanelListener(new CommandSender(this));
			break;
		// Any other type gets no view. All its fields stay null, so every later call does nothing.
		default:
			break;
		}
	}

	/**
	 * A button press (1, 122, 1) or release (0, 122, 0) goes to the listener as a key code.
	 */
	@Override
	public final void onKeyEvent(int action, int code, int i) {
		// listener must be set before the first press. index is the value stored on this item.
		listener.onKey(index, action, code, i);
	}

	/**
	 * Stores the size. A button takes it for its next layout, the status panel is shown at it.
	 */
	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		if (buttonView != null)
			buttonView.setSize(width, height);
		if (fixedView != null)
			fixedView.showAt(width, height);
	}

	/**
	 * At most one view field is non-null per item, so only that view receives the style number.
	 */
	public final void setStyle(int style) {
		if (buttonView != null)
			buttonView.setStyle(style);
		if (type6View != null)
			type6View.applyStyle(style);
		if (type7View != null)
			type7View.applyStyle(style);
		if (type12View != null)
			type12View.setState(style);
		if (type13View != null)
			type13View.applyStyle(style);
		if (type22View != null)
			type22View.setPadStyle(style);
		if (fixedView != null)
			fixedView.setMode(style);
	}

	/**
	 * Only a button is offset here; the pads, the wheel and the status panel are not moved by this
	 * call.
	 */
	public final void moveTo(int left, int top) {
		this.left = left;
		this.top = top;
		if (buttonView != null)
			buttonView.setOffset(left, top);
	}

	/**
	 * Shows or hides a button.
	 */
	public final void setActive(boolean active) {
		if (buttonView != null)
			buttonView.setVisible(active);
	}

	/**
	 * Pads and the wheel take the text as a label, and the status panel takes it as its selected
	 * text.
	 */
	public final void setText(String text) {
		if (buttonView != null)
			buttonView.setText(text);
		if (view != null)
			view.setLabelText(text);
		if (fixedView != null)
			fixedView.setSelectedText(text);
	}

	/**
	 * The icon of a button, the image of a pad or the wheel; 0 clears a button's icon.
	 */
	public final void setIcon(int icon) {
		// The status panel has no image, so the call has no effect for type 128.
		if (buttonView != null)
			buttonView.setIconImage(icon);
		if (view != null)
			view.setImage(icon);
	}

	/**
	 * The picture of a button, drawn above its text.
	 */
	public final void setBottomIcon(int icon) {
		if (buttonView != null)
			buttonView.setPictureImage(icon);
	}

	/**
	 * A button's LED: the overlay shows the lit LED while on.
	 */
	public final void setLed(boolean on) {
		if (buttonView != null)
			buttonView.setPressed(on);
	}

	/**
	 * Whether a button shows its unlit LED while the LED is off.
	 */
	public final void setIllumination(boolean on) {
		if (buttonView != null)
			buttonView.setImageEnabled(on);
	}
}
