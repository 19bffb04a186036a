/*
 * Body of the connection thread: it opens the socket, reports the outcome to the UI thread, then
 * keeps reading until the thread is interrupted.
 */
package unnamed;

import android.os.Message;

final class ConnectionLoop implements Runnable {

	private PcConnection owner;

	ConnectionLoop(PcConnection manager) {
		this.owner = manager;
	}

	@Override
	public final void run() {
		try {
			ConnectionState state = this.owner.socket
					.open();
			this.owner.dismissProgress();
			// Both branches post an empty message, because ResultHandler reads socket.state itself
			// and needs nothing in the message.
			if (state == ConnectionState.Succsess) {
				Message message = this.owner.resultHandler.obtainMessage();
				this.owner.resultHandler.sendMessage(message);
			} else if (!Thread.currentThread().isInterrupted()) {
				Message message = this.owner.resultHandler.obtainMessage();
				this.owner.resultHandler.sendMessage(message);
				this.owner.disconnect();
			}
			while (!Thread.currentThread().isInterrupted()) {
				state = this.owner.socket.read();
				if (state == ConnectionState.Succsess) {
					// Each successful read waits until the UI thread has delivered the data, so
					// the next read cannot overwrite the shared buffer while the listener still
					// uses it.
					this.owner.sendAndWait();
					continue;
				}
				if (!Thread.currentThread().isInterrupted()) {
					Message message = this.owner.resultHandler
							.obtainMessage();
					this.owner.resultHandler
							.sendMessage(message);
					// After a Close the loop goes on without calling disconnect, and it ends once
					// the thread is interrupted.
					if (state == ConnectionState.Close) {
						continue;
					}
					this.owner.disconnect();
				}
			}
			// This is reached once the thread is interrupted, and a second close returns 2 when
			// disconnect has already released the socket.
			this.owner.socket.close();
			return;

		} catch (Exception ex) {
			this.owner.showError("Error 12" + ex.getMessage());
		}
	}
}
