/*
 * On any message, sends the fixed eight-character string with its length written into buffer bytes
 * 3 to 6 as a little-endian 32-bit number.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class LengthPacketHandler extends Handler {
	private DongleProtocol owner;
	
	LengthPacketHandler(DongleProtocol owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		int packetSize = "DSZt/r00".length();
		
		// A length of 8 gives the bytes 8, 0, 0, 0.
		owner.buffer[3] = (byte)(packetSize & 0x000000FF);
		owner.buffer[4] = (byte)((packetSize>>8)  & 0x000000FF);
		owner.buffer[5] = (byte)((packetSize>>16)  & 0x000000FF);
		owner.buffer[6] = (byte)((packetSize>>24)  & 0x000000FF);

		owner.connection.onData("DSZt/r00", 8, owner.buffer);
	}
	
}
