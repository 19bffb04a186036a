/*
 * On any message, sends "WBD" with length 3 and a null buffer through the owner's connection.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class WbdHandler extends Handler {
	private DongleProtocol owner;
	
	WbdHandler(DongleProtocol owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		owner.connection.onData("WBD", 3, null);
	}
	
}
