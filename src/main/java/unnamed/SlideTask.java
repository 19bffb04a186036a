package unnamed;

import java.util.TimerTask;

/**
 * Moves the panel one step on every tick, through the panel's slide handler.
 */
final class SlideTask extends TimerTask {

	private PanelBaseView panel;

	SlideTask(final PanelBaseView panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		// This runs on the Timer's thread; the message hands the step to the handler's thread.
		panel.slideHandler.sendMessage(panel.slideHandler.obtainMessage());
	}
}
