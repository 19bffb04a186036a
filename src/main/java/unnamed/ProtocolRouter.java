package unnamed;

public class ProtocolRouter {
	final ConnectionContext hub;
	
	ProtocolRouter(ConnectionContext parent){
		hub = parent;
	}
	
	public void onMessage(String message, int type) {
		if(hub.listener != null){
			hub.listener.onError(message);
		}
		if(hub.manager != null){
			hub.manager.sendText(message, 3);
		}
	}

	public void onData(String content, int type, byte[] data) {
		hub.sender.send(content, type, data);
	}

	
}
