package unnamed;

/**
 * Sends positions and gesture codes for the laser pad to the key's listener with the key's index.
 */
public class LaserSender {
	final KeyItem hub;

	LaserSender(KeyItem connection) {
		this.hub = connection;
	}

	public void sendPosition(int x, int y) {
		hub.listener.onPosition(hub.index, x, y);

	}

	// the second argument is ignored, 122 is always sent
	public void sendGesture(int gesture, int id, int duration) {
		hub.listener.onKey(hub.index, gesture, 122, duration);

	}
}
