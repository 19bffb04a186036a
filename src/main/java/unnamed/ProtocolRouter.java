/*
 * Outlet for the dongle protocol: outgoing messages go to whichever of the manager's two
 * connections exists, the PC one with type 3, and incoming data goes to the callback.
 */
package unnamed;

public class ProtocolRouter {
	final ConnectionManager hub;
	
	ProtocolRouter(ConnectionManager parent){
		hub = parent;
	}
	
	public void onMessage(String message, int type) {
		if(hub.bluetooth != null){
			hub.bluetooth.write(message);
		}
		if(hub.pcConnection != null){
			hub.pcConnection.sendText(message, 3);
		}
	}

	public void onData(String content, int type, byte[] data) {
		hub.callback.deliver(content, type, data);
	}

	
}
