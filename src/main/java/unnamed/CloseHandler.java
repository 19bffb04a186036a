/*
 * Closes the overlay when a message whose what equals 2 arrives on this handler, and ignores any
 * other message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CloseHandler
extends Handler
{
	private CloseableOverlay overlay;
	
	CloseHandler(CloseableOverlay overlay)
	{
		this.overlay = overlay;
	}

	public final void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		case 2:
			CloseableOverlay.close(overlay, true);
			break;
		}
	}
}
