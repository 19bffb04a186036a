package unnamed;

public class CommandSender {
	
	final DongleLink host;
	
	CommandSender(DongleLink parent){
		host = parent;
	}
	
	public void sendCommand(int command, int value, int extra) {
		host.transmitter.transmit(host.target, command, value, extra);
	}
}
