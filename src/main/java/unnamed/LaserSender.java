package unnamed;

/**
 * Sends positions and gesture codes for the laser pad through the connection's transmitter to its
 * current target.
 */
public class LaserSender {
	final DongleConnection hub;

	LaserSender(DongleConnection connection) {
		this.hub = connection;
	}

	public void sendPosition(int x, int y) {
		hub.transmitter.sendPosition(hub.target, x, y);

	}

	// the second argument is ignored, 122 is always sent
	public void sendGesture(int gesture, int id, int duration) {
		hub.transmitter.sendCode(hub.target, gesture, 122, duration);

	}
}
