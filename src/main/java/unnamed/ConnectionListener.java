package unnamed;

public class ConnectionListener {
	final ConnectionContext hub;
	
	ConnectionListener(ConnectionContext parent){
		hub = parent;
	}
	
	public void onConnected() {
		hub.start(hub.keyBackground, 3);
	}
	
	public void onError(String message) {
		// errors are not passed on
	}

	public void onData(String content, int type, byte[] buffer) {
		hub.sender.send(content, type, buffer);
	}
}
