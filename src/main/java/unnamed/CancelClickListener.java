package unnamed;

import android.content.DialogInterface;

/**
 * Try in the demo-version dialog: calls the panel's toggle listener.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
	private ButtonsPanel panel;

	CancelClickListener(ButtonsPanel panel) {
		this.panel = panel;
	}

	/**
	 * The panel's toggleListener must be set before the dialog is shown.
	 */
	public final void onClick(DialogInterface dialog, int id) {
		panel.toggleListener.onToggle();
	}
}
