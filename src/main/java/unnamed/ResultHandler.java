/*
 * Runs on the owner's looper and passes the socket's current state to handleState, whatever the
 * message holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {

	private PcConnection owner;

	ResultHandler(PcConnection manager) {
		this.owner = manager;
	}

	@Override
    public final void handleMessage(Message msg) {
		owner.handleState(owner.socket.state);
	}
}
