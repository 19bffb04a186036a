package unnamed;

/**
 * Forwards the helicopter pad's gesture codes to the connection's transmitter and current target.
 */
public class HeliSender {
	final DongleConnection hub;

	HeliSender(DongleConnection connection) {
		this.hub = connection;
	}

	// the second argument is ignored, 122 is always sent
	public void sendGesture(int gesture, int id, int duration) {
		hub.transmitter.sendCode(hub.target, gesture, 122, duration);

	}
}
