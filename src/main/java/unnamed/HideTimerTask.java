/*
 * Timer task that sends one message to the panel's hideHandler on its second run only; every later
 * run just counts.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

final class HideTimerTask extends TimerTask {

	private int i = 0;
	private PanelBaseView panel;

	HideTimerTask(final PanelBaseView panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		i++;
		// The first run is immediate, so with a period p the message goes out about p ms after
		// scheduling. For example, it goes out after 8000 ms from showForDuration.
		if (i == 2) {
			Message message = panel.hideHandler.obtainMessage();
			panel.hideHandler.sendMessage(message);
		}
	}
}
