/*
 * On any message, sends six fixed commands in turn to the owner's connection. Each is sent as a
 * string, its length and the owner's shared buffer, with parameter bytes set from index 3. Only
 * the first and fifth steps load a fresh array from their string. The steps between reuse that
 * array, so any bytes they do not set carry over from the step before.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class InitSequenceHandler extends Handler {
	private DongleProtocol owner;
	
	InitSequenceHandler(DongleProtocol owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		String str = "NAM5000L0a0y0o0u0t0 010";
		owner.buffer = str.getBytes();
		owner.buffer[3] = 0x00000008;
		
		// '0' characters become zero bytes
		for(int u=0; u < str.length(); u++)
			if(owner.buffer[u] == 0x00000030) 
				owner.buffer[u] = 0;
		
		owner.connection.onData(str, str.length(), owner.buffer);

		str = "BTP312~\u007f";
		owner.buffer[3] = 0x00000003;
		owner.buffer[4] = 0x0000000C; // DEC 12
		owner.buffer[5] =0x0000007E;
		owner.buffer[6] =0x0000007F;

		owner.connection.onData(str, str.length(), owner.buffer);

		str = "SET113";
		owner.buffer[3] = 0x00000001;
		owner.buffer[4] = 0x00000001;
		owner.buffer[5] = 0x00000003;

		owner.connection.onData(str, str.length(), owner.buffer);

		str = "MTX1";
		owner.buffer[3] = 0x00000001;

		owner.connection.onData(str, str.length(), owner.buffer);

		str = "CAP131800@0B0u0t0t0o0n010@0B0u0t0t0o0n020@0@000000000";
		int s = str.length();
		owner.buffer = str.getBytes();
		for(int u=0; u < s; u++)
			if(owner.buffer[u] == 0x00000030) // '0' becomes a zero byte
				owner.buffer[u] = 0;
		owner.buffer[3] = 0x00000001;
		owner.buffer[4] = 0x00000003;
		owner.buffer[5] = 0x00000012;

		owner.connection.onData(str, s, owner.buffer);

		// Reuses the fifth step's array; only indices 3 to 7 change before it is sent.
		str = "IBT431001001001" + "00/r";
		s = str.length();

		owner.buffer[3] = 0x00000001;
		owner.buffer[4] = 0x00000003;
		owner.buffer[5] = 0x00000001;
		owner.buffer[6] = 0x00000000;
		owner.buffer[7] = 0x00000000;

		owner.connection.onData(str, s, owner.buffer);
	}
	
}
