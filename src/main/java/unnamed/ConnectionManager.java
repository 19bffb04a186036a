package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.R;

/**
 * Picks one connection when it is built. Outgoing strings then go either through the dongle router
 * or straight to that connection.
 */
public final class ConnectionManager {

	protected ConnectionCallback callback;
	private DongleProtocol dongleRouter;
    public BluetoothConnection bluetooth = null;
    public PcConnection pcConnection = null;
    private boolean isDongle = false;
    /**
     * Dispatched by ConnectionEventListener.onConnected; it contains "HDA", so with a router it
     * goes to wbdHandler.
     */
    String defaultTag = "HDA"; 

	public ConnectionManager(KeyBackground activity, Context context, SharedPreferences prefs) {
		// Any exception here is swallowed. The manager may then have no connection or no router,
		// and send does nothing for that part.
		try {
			Log.w("Heli", "ConnectAdapter Konstruktor");
			
			// get the kind of connection from the App package
			int kind = 0;
			// Resource text containing "dongle" marks a dongle build.
			String kindString = activity.getResources().getString(R.string.kind_of_keyboard);
						
			// for Dongle Apps, Bluetooth is the default kind of connection
			if (kindString.contains("dongle")) {
				isDongle = true;
				kind = 2;	
			}
						
			// A stored KindOfConnect1 overrides the default; only 2 selects Bluetooth, any other
			// value the Wi-Fi PcConnection, such as 0 in non-dongle builds.
			if ( prefs.getInt("KindOfConnect1", kind) == 2 ) {
				// After a normal construction exactly one of bluetooth and pcConnection is
				// non-null.
				bluetooth = new BluetoothConnection(activity, context);
				bluetooth.setListener(new ConnectionEventListener(this));
			}
			else { 
				pcConnection = new PcConnection(activity, context, prefs);
				pcConnection.setListener(new ConnectionListener(this));
			}
			
			// for dongle App packages, handle command messages separately
			if (isDongle) {
				// Only dongle builds get a router; dispatch then never writes to a connection
				// directly.
				dongleRouter = new DongleProtocol();
				// ProtocolRouter writes the router's output back to whichever connection exists
				// and hands received data to callback.
				dongleRouter.setConnection(new ProtocolRouter(this));			
			}
		} catch(Exception e) {
    	}
	}
	
	/**
	 * Must be set before data arrives: ConnectionListener.onData and ProtocolRouter.onData call
	 * callback.deliver without a null check.
	 */
	public final void setCallback(ConnectionCallback theCallback) {
		callback=theCallback;
	}
	
	public final void send(String s, int k) {
		// With a router, messages go to its handlers instead of either connection; every exception
		// here is swallowed.
		try {
			// send data to other device
			if (dongleRouter != null) {
				
				// commands handled by the dongle protocol are not passed on
				if (dongleRouter.handleAxisCommand(s) || dongleRouter.handleToggleCommand(s)) {
					// do nothing
				}
				else {
					// notify the dongle handler that matches the message
					if ( s.contains("HDA") ) {
						// Checks run in the order HDA, SOT, DOK, RDY, so a string holding several
						// tags reaches only the first match's handler.
						Message m = dongleRouter.wbdHandler.obtainMessage();
						dongleRouter.wbdHandler.sendMessage(m);
					}
	
					else if ( s.contains("SOT") ) {
						Message m = dongleRouter.initHandler.obtainMessage();
						dongleRouter.initHandler.sendMessage(m);
					}
					
					else if ( s.contains("DOK") ) {
						// SOT and DOK both notify initHandler.
						Message m = dongleRouter.initHandler.obtainMessage();
						dongleRouter.initHandler.sendMessage(m);
					}
	
					else if ( s.contains("RDY") ) {
						Message m = dongleRouter.loxHandler.obtainMessage();
						dongleRouter.loxHandler.sendMessage(m);
					}
				}
			}
	
			else {
		        // Without a router both connections are tried, and only the PC connection
		        // receives k.
		        if (bluetooth != null)
		        	bluetooth.write(s);
		        // These are two separate ifs, so if both connections existed, both would receive
		        // s.
		        if (pcConnection != null)
		        	pcConnection.sendText(s, k);
			}
		}catch (Exception e) {
    	}
     }
}
