/*
 * Timer task for the connect dialog: each run adds 1 to progress, and once progress passes 21 it
 * marks the socket NetworkDown, reports that state and disconnects.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

final class ProgressTimeoutTask extends TimerTask {

	private PcConnection owner;

	ProgressTimeoutTask(PcConnection manager) {
		this.owner = manager;
	}

	@Override
	public final void run() {
		owner.progressDialog.incrementProgressBy(1);
		if (owner.progressDialog.getProgress() > 21) {
			owner.socket.state = ConnectionState.NetworkDown;
			Message message = owner.resultHandler
					.obtainMessage();
			owner.resultHandler
					.sendMessage(message);
			owner.disconnect();
		}
	}
}
