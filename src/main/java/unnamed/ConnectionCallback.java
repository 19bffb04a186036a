/*
 * Passes each received chunk to a KeyBackground: its text and bytes are stored first, then
 * onDataChunk gets k.
 */
package unnamed;

import me.galrerel.steeringwheeldongle.KeyBackground;

public class ConnectionCallback {

	public final KeyBackground background;
	
	public ConnectionCallback(KeyBackground theBackground) {
		background = theBackground;
	}

    public void deliver(String s, int k, byte[] bytes) {
    	KeyBackground.setIncomingText(background, s);
    	KeyBackground.setIncomingBytes(background, bytes);
    	background.onDataChunk(k);
    }
}
