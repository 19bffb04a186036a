package unnamed;

public class ConnectionEventListener {

	final ConnectionManager manager;
	
	ConnectionEventListener(ConnectionManager manager) {
		this.manager = manager;
	}
	
	// data containing a version reply is not delivered
	public void onData(String s, int i, byte[] c){
		// Any text containing V counts as a version reply and is not delivered; its two
		// characters, as in "V12", are read where they have arrived.
		if ( s.indexOf("V") != -1 ) {
			if (s.length() > s.indexOf("V") + 2) {
				char version = s.charAt(s.indexOf("V")+1);
				char figure = s.charAt(s.indexOf("V")+2);
			}
		}
		else
			manager.callback.deliver(s, i, c);
	}
	
	public void onConnected() {
		// Dispatches defaultTag with k 3 through the manager on each connect.
		manager.send(manager.defaultTag, 3);
	}
	
	public void onDeviceName(String s){
	}
	
	public void onConnectionLost(){
	}
	
	public void onToast(String s){
	}
}
