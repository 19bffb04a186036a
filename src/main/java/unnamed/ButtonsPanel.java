package unnamed;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;

/**
 * The demo-version dialog of the free version: SteeringHandler shows it on the activity with
 * these texts. Buy opens the market (ConfirmClickListener), Try calls toggleListener
 * (CancelClickListener).
 */
final class ButtonsPanel {
	KeyBackground context;
	Texts labels;
	ToggleListener toggleListener;

	/**
	 * container is not kept. toggleListener is not set here and must be assigned before Try can be
	 * clicked.
	 */
	ButtonsPanel(KeyBackground context, KeyContainerLayout container) {
		this.context = context;
		labels = new Texts();
	}
}
