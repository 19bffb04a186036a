package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;

import me.galrerel.steeringwheeldongle.KeyBackground;

import org.apache.http.util.EncodingUtils;

/**
 * Builds each token in the activity's shared key token, using its one-byte buffer to turn a number
 * into a single character, then sends it with an explicit length.
 */
public class KeyTokenSender {
	final KeyBackground background;
    public KeyTokenSender(KeyBackground activity) {
        background = activity;
    }
    /**
     * Sends an MXY token with both values hex encoded.
     */
    public void sendPosition(int x, int y) {
    	// Each toHex4 result must be exactly four characters, or the fixed length 11 no longer
    	// matches the token.
    	KeyBackground.setKeyToken(background, "MXY");
		KeyBackground.setKeyToken(background, KeyBackground.getKeyToken(background)+KeyBackground.toHex4(x));
		KeyBackground.setKeyToken(background, KeyBackground.getKeyToken(background)+KeyBackground.toHex4(y));
		// The length 11 is the 3-character prefix plus two 4-character hex values.
		KeyBackground.getConnection(background).send(KeyBackground.getKeyToken(background),11);
    }
    
	/**
	 * Sends a KEY token. Layer code 255 exits the app, 254 sends an SLA token,
	 * 253 sets the ready flag, 252 and 251 are passed on as the volume down and up keys.
	 */
	public void sendKey(int index, int command, int value, int layerCode) {
		// The cast keeps only the low 8 bits, so index 300 becomes 44.
		KeyBackground.getSingleByte(background)[0]=(byte) index;
		// The token is KEY followed by index and command as one character each. It is sent only in
		// the branches below.
		KeyBackground.setKeyToken(background, "KEY"+EncodingUtils.getAsciiString(KeyBackground.getSingleByte(background)));
		KeyBackground.getSingleByte(background)[0]=(byte) command;
		KeyBackground.setKeyToken(background, KeyBackground.getKeyToken(background)+EncodingUtils.getAsciiString(KeyBackground.getSingleByte(background)));
		if(layerCode==255){	
			// wifiCancel is committed synchronously so it is stored before the process exits.
			SharedPreferences.Editor ed = KeyBackground.getPrefs(background).edit();
			ed.putBoolean("wifiCancel", false);
			ed.commit();
			// The process ends here, and no token is sent for 255.
			System.exit(0);
		} else
		if(layerCode==254) {
			KeyBackground.getSingleByte(background)[0]=(byte) command;
			KeyBackground.setKeyToken(background, "SLA"+EncodingUtils.getAsciiString(KeyBackground.getSingleByte(background)));
			// The length 4 is SLA plus one character. It carries command, not index.
			KeyBackground.getConnection(background).send(KeyBackground.getKeyToken(background),4);
		} else if (layerCode==253){
			// Only value equal to 1 sets the ready flag. Any other value clears it.
			if(value==1)KeyBackground.setReady(background, true);
			else KeyBackground.setReady(background, false);
		}
		else {
			// All remaining layer codes take effect only while the ready flag is clear.
			if(!KeyBackground.getReady(background)){
				if(layerCode==252){
					// value equal to 1 sends action 0 and anything else sends 1. No token goes out
					// for 252 or 251.
					if(value==1)KeyBackground.getKeyboard(background).sendKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_DOWN);
					else KeyBackground.getKeyboard(background).sendKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_UP);
				}
				else if(layerCode==251){
					if(value==1)KeyBackground.getKeyboard(background).sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_DOWN);
					else KeyBackground.getKeyboard(background).sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_UP);
				}
				else {
				// value is appended only when neither it nor command is 122, giving length 6. Otherwise the
				// 5-character token goes out as is.
				if(value!=122&&command!=122){//122 is ASCII 'z'
					KeyBackground.getSingleByte(background)[0]=(byte) value;
					KeyBackground.setKeyToken(background, (KeyBackground.getKeyToken(background)+EncodingUtils.getAsciiString(KeyBackground.getSingleByte(background))));
					KeyBackground.getConnection(background).send(KeyBackground.getKeyToken(background),6);
				}else KeyBackground.getConnection(background).send(KeyBackground.getKeyToken(background),5);
				// Feedback follows every KEY token sent here, whether length 5 or 6. It is not
				// played for 252 and 251.
				KeyBackground.playFeedback(background, layerCode);
				}
			}
		}
	}
    /**
     * Sends an STR token with every character hex encoded.
     */
    public void sendString(int x, String text) {
    	// The single byte is set from x, but the STR token below does not use it.
    	KeyBackground.getSingleByte(background)[0]=(byte) x;
    	// Empty text sends just "STR" with length 3. Text "AB" gives length 3 + 2 × 4 = 11.
    	KeyBackground.setKeyToken(background, "STR");
    	// charAt returns UTF-16 units, so a character outside the Basic Multilingual Plane takes
    	// two 4-character groups.
    	for(int i=0;i<text.length();i++){
    		char c = text.charAt(i);
    		KeyBackground.setKeyToken(background, KeyBackground.getKeyToken(background)+KeyBackground.toHex4(c));
    	}
        // The length passed is the token length: 3 + 4 per character.
        KeyBackground.getConnection(background).send(KeyBackground.getKeyToken(background),KeyBackground.getKeyToken(background).length());
    }
    
    
    public void sendKeyState(int keyCode, boolean isAbsolute) {
    	// A key state goes out only while the ready flag is clear. The token is KEY plus one
    	// character, length 4.
    	if(!KeyBackground.getReady(background)) {
			Log.w("KeyBackground", "OnKEy");
			// A keyCode above 255 keeps only its low byte.
			KeyBackground.getSingleByte(background)[0]=(byte) keyCode;
			KeyBackground.setKeyToken(background, "KEY"+EncodingUtils.getAsciiString(KeyBackground.getSingleByte(background)));
			KeyBackground.getConnection(background).send(KeyBackground.getKeyToken(background),4);
			// Feedback is 1 for absolute keys and 0 otherwise.
			if(isAbsolute)KeyBackground.playFeedback(background, 1); else KeyBackground.playFeedback(background, 0);
		}
    }
}
