/*
 * Turns "KEY" messages into short steering commands and holds the buffer and flags that its
 * handlers share. Each handle method reads a key code and a value after "KEY ", sends a letter
 * plus two hex digits through the connection's onMessage with 3, and returns false when no code
 * matched. setConnection must run before any message is handled or any handler fires.
 */
package unnamed;

import android.os.Handler;

public final class DongleProtocol {
	
	public DongleProtocol() {
		// the handler is created but not kept
		new LengthPacketHandler(this);
	}
	
	private byte lowFlags = 0;
	/**
	 * Only bits 16 to 128 are ever set or cleared, so the low four bits stay set.
	 */
	private byte highFlags = 0x0000000F;
	
	final Handler wbdHandler = new WbdHandler(this);
	
	final Handler loxHandler = new LoxHandler(this);
	
	final Handler initHandler = new InitSequenceHandler(this);
		
	/**
	 * Shared by all handlers; the init sequence swaps in arrays from getBytes, which changes its
	 * length.
	 */
	byte[] buffer = new byte[100];
	
	protected ProtocolRouter connection;
	
	public final void setConnection(ProtocolRouter router) {
		connection = router;
	}
	
	// two-digit hex of the lowest byte
	private static String toHexByte(int intValue) {
		String str = Integer.toHexString(intValue);
		if(str.length() == 1) 
			return "0"+str;
		else{
			// A byte with bit 128 set is negative: (byte)0x9F is -97, toHexString gives ffffff9f,
			// and keeping the last two digits gives 9f.
			if(str.length() > 2) 
				str = str.substring(str.length()-2, str.length());
			return str;
		}
	}
	

	/**
	 * The two bytes after "KEY " must exist or indexing fails, and bytes are signed. Codes 1 and
	 * 10 count up from 128; codes 2 and 9 count down from 127.
	 */
	boolean handleAxisCommand(String message) {
		int itKey = message.indexOf("KEY");
		if (itKey != -1) {
			
			byte[] intArr = message.getBytes();
			itKey+=4; // stepping over KEY and 1 space
			if (intArr[itKey] == 1) {
				//X
				itKey++;
				// Example: value 100 gives 128+127 = 255, so "Xff"; value 0 gives "X80".
				String steeringpos = "X" +toHexByte(128 -  (int)(-1.27 * intArr[itKey]));
				connection.onMessage(steeringpos, 0x00000003);
				return true;
			}
			else if (intArr[itKey] == 2) {
				//X
				itKey++;
				// Example: value 100 gives 0, so "X00"; value 0 gives "X7f".
				String steeringpos = "X" + toHexByte(127 - (int)(1.27 * intArr[itKey]));
				connection.onMessage(steeringpos, 0x00000003);
				return true;
			}
			else if (intArr[itKey] == 9) {
				//Y
				itKey++;
				String steeringpos = "Y" +toHexByte(127- (int)(1.27 * intArr[itKey]));
				connection.onMessage(steeringpos, 0x00000003);
				return true;
			}
			else if(intArr[itKey] == 10){
				//Y
				itKey++;
				String steeringpos = "Y" + toHexByte(128 - (int)(-1.27 * intArr[itKey]));
				connection.onMessage(steeringpos, 0x00000003);
				return true;
			}
		}
		return false;
	}

	/**
	 * Value 1 sets the code's bit and any other value clears it. The whole flag byte is sent each
	 * time, so earlier toggles stay in the command.
	 */
	boolean handleToggleCommand(String message) {
		int itKey = message.indexOf("KEY");
		if (itKey != -1) {
			byte[] intArr = message.getBytes();
			itKey+=4; // stepping over KEY and 1 space
			if(intArr[itKey] == 4){
				itKey++;
				String steeringpagelow;
				if(intArr[itKey] == 1){			
					highFlags |= 16;
					// Example: from 0x0F, code 4 with value 1 gives 0x1F and sends "T1f".
					steeringpagelow = "T"+toHexByte(highFlags);
				}
				else{
					highFlags &= 239;
					steeringpagelow = "T"+toHexByte(highFlags);
				}
				connection.onMessage(steeringpagelow, 0x00000003);
				return true;
			}
			else if(intArr[itKey] == 3){
				itKey++;
				String steeringpagelow;
				if(intArr[itKey] == 1){
					highFlags |= 32;
					steeringpagelow = "T"+toHexByte(highFlags);
				}
				else{
					highFlags &= 223;
					steeringpagelow = "T"+toHexByte(highFlags);
				}
				connection.onMessage(steeringpagelow, 0x00000003);
				return true;
			}
			else if(intArr[itKey] == 6){
				itKey++;
				String steeringpagelow;
				if(intArr[itKey] == 1){
					highFlags |= 64;
					steeringpagelow = "T"+toHexByte(highFlags);
				}
				else{
					highFlags &= 191;
					steeringpagelow = "T"+toHexByte(highFlags);
				}
				connection.onMessage(steeringpagelow, 0x00000003);
				return true;
			}
			else if(intArr[itKey] == 5){
				itKey++;
				String steeringpagelow;
				if(intArr[itKey] == 1){
					highFlags |= 128;
					steeringpagelow = "T"+toHexByte(highFlags);
				}
				else{
					highFlags &= 127;
					steeringpagelow = "T"+toHexByte(highFlags);
				}
				connection.onMessage(steeringpagelow, 0x00000003);
				return true;
			}
			else if(intArr[itKey] == 11){
				itKey++;
				String steeringpagelow;
				if(intArr[itKey] == 1){
					lowFlags |= 1;
					steeringpagelow = "U"+toHexByte(lowFlags);
				}
				else{
					lowFlags &= 254;
					steeringpagelow = "U"+toHexByte(lowFlags);
				}
				connection.onMessage(steeringpagelow, 0x00000003);
				return true;
			}
			else if(intArr[itKey] == 12){
				itKey++;
				String steeringpagelow;
				if(intArr[itKey] == 1){
					lowFlags |= 2;
					steeringpagelow = "U"+toHexByte(lowFlags);
				}
				else{
					lowFlags &= 253;
					steeringpagelow = "U"+toHexByte(lowFlags);
				}
				connection.onMessage(steeringpagelow, 0x00000003);
				return true;
			}
		}
		return false;
	}

}
