package unnamed;

public class KeySender {
	
	final DongleLink host;
	
	KeySender(DongleLink parent){
		host = parent;
	}
	
	public void sendCommand(int command, int value, int extra) {
		host.transmitter.transmit(host.target, command, value, extra);
	}
}
