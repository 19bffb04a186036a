/*
 * Timer task that posts one message to the layout's UI handler on its second run and does nothing
 * on any other run.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

final class DelayedMessageTask extends TimerTask {

	private SteeringLayout pad;
	private int ticks = 0;

	DelayedMessageTask(SteeringLayout pad) {
		this.pad = pad;
	}

	@Override
	public final void run() {
		ticks += 1;
		if (ticks == 2) {
			Message msg = pad.uiHandler.obtainMessage();
			pad.uiHandler.sendMessage(msg);
		}
	}
}
