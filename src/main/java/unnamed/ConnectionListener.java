/*
 * Receives PcConnection events for a ConnectionManager: on connect it sends the manager's default
 * tag with type 3, and passes received data to the manager's callback.
 */
package unnamed;

public class ConnectionListener {
	final ConnectionManager hub;
	
	ConnectionListener(ConnectionManager parent){
		hub = parent;
	}
	
	public void onConnected() {
		hub.send(hub.defaultTag, 3);
	}
	
	public void onError(String message) {
		// errors are not passed on
	}

	public void onData(String content, int type, byte[] buffer) {
		hub.callback.deliver(content, type, buffer);
	}
}
