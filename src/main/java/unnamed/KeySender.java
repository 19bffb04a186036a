package unnamed;

public class KeySender {
	
	final KeyItem host;
	
	KeySender(KeyItem parent){
		host = parent;
	}
	
	public void sendCommand(int command, int value, int extra) {
		host.listener.onKey(host.index, command, value, extra);
	}
}
