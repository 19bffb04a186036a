package unnamed;

/**
 * Forwards gesture codes for the pad to the key's listener with the key's index.
 */
public class GestureSender {
	final KeyItem hub;

	GestureSender(KeyItem connection) {
		this.hub = connection;
	}

	// the second argument is ignored, 122 is always sent
	public void sendGesture(int gesture, int id, int duration) {
		hub.listener.onKey(hub.index, gesture, 122, duration);

	}
}
