/*
 * On any message, zeroes buffer byte 3 and sends "LOX0" with its length, 4, and the shared buffer
 * through the owner's connection.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class LoxHandler extends Handler {
	private DongleProtocol owner;
	
	LoxHandler(DongleProtocol owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		owner.buffer[3] = 0x00000000;
		owner.connection.onData("LOX0", "LOX0".length(), owner.buffer);
	}
	
}
