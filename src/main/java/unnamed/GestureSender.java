package unnamed;

/**
 * Forwards gesture codes for the pad to the connection's transmitter and current target.
 */
public class GestureSender {
	final DongleConnection hub;

	GestureSender(DongleConnection connection) {
		this.hub = connection;
	}

	// the second argument is ignored, 122 is always sent
	public void sendGesture(int gesture, int id, int duration) {
		hub.transmitter.sendCode(hub.target, gesture, 122, duration);

	}
}
