/*
 * Forwards commands to its key's listener, tagged with that key's index.
 */
package unnamed;

public class CommandSender {
	
	final KeyItem host;
	
	CommandSender(KeyItem parent){
		host = parent;
	}
	
	public void sendCommand(int command, int value, int extra) {
		host.listener.onKey(host.index, command, value, extra);
	}
}
