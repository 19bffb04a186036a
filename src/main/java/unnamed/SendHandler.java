/*
 * On the UI thread, hands the socket's received text, its available value and the raw buffer to
 * the listener, then wakes the connection thread waiting in sendAndWait.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class SendHandler extends Handler {

	private PcConnection owner;

	SendHandler(PcConnection manager) {
		this.owner = manager;
	}

	@Override
    public final void handleMessage(Message msg) {
		owner.listener.onData(owner.socket.received, owner.socket.available,
				owner.socket.buffer);
		owner.wakeUp();
	}
}
