/*
 * Timer task that posts one message to the connection's retryHandler on its second run, while
 * later runs only count.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

final class KeepAliveTask extends TimerTask {
	private PcConnection owner;
	private int ticks = 0;

	KeepAliveTask(PcConnection manager) {
		this.owner = manager;
	}

	@Override
	public final void run() {
		ticks += 1;
		if (this.ticks == 2) {
			Message msg = owner.retryHandler.obtainMessage();
			owner.retryHandler.sendMessage(msg);
		}
	}
}
