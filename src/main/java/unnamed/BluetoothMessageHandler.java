package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

	/**
	 * The Handler that gets information back from the BluetoothService
	 */
	final class BluetoothMessageHandler extends Handler {
		
		private BluetoothConnection connection;
		
		BluetoothMessageHandler(BluetoothConnection connection) {
			this.connection = connection;
		}
		
	    /**
	     * Message codes are 1 state change with the state 0 to 3 in arg1, 2 read, 3 write, 4
	     * device name and 5 toast.
	     */
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	        // connection state changed
	        case 1:
	            switch (msg.arg1) {

	            // connection established
	            case 3:
	        		// Assumes startService has created messages and that a listener has been set.
	        		connection.messages.clear();
	        		connection.listener.onConnected();
	                Log.w("Heli", "STATE_CONNECTED");
	                // Set before the write below, so that a later loss of the connection shows the
	                // lost-connection dialog.
	                connection.connected = true;
	                
	                // Sent right after connecting; a reply containing V is not passed on by
	                // ConnectionEventListener.onData.
	                connection.write("V00");
	                break;
	                
	            // currently connecting
	            case 2:
	                Log.w("Heli", "STATE_CONNECTING");
	                break;
	                
	            // listening
	            case 1:
	                Log.w("Heli", "STATE_LISTEN");
	                break;
	                
	            // no connection
	            case 0:
	                Log.w("Heli", "STATE_NONE");
	                break;
	            }
	            break;
	        
	        // write has been executed
	        case 3:
	            byte[] writeBuf = (byte[]) msg.obj;
	            // Decoded with the default charset; the whole array is the written message.
	            String writeMessage = new String(writeBuf);
	            connection.messages.add("Me:  " + writeMessage);
	            break;
	        
	        // read has been executed
	        case 2:
    			byte[] readBuf = (byte[]) msg.obj;
            	// Only the first arg1 bytes are valid, but the whole 1024-byte copy still goes to
            	// onData, so receivers must use the length.
            	String readMessage = new String(readBuf, 0, msg.arg1);
            	connection.listener.onData(readMessage, msg.arg1, readBuf);
	            break;
	        
	        // retrieve the device name when connected
	        case 4:
	            // The name is read from the data bundle under the key "device_name".
	            connection.deviceName = msg.getData().getString("device_name");
	            connection.listener.onDeviceName(connection.deviceName);
	            Log.w("Heli", "MESSAGE_DEVICE_NAME");
	            break;
	            
	        // toast messages from the service
	        case 5:
	        	// The toast text is matched by substring, so changing the service's wording
	        	// changes which branch runs.
	        	String toastText = msg.getData().getString("toast");
	        	Log.w("Heli", "MESSAGE_TOAST");
	        	
	        	// a failed connection attempt offers to open the device list again
	            if (  toastText.contains("Unable to connect device")) {
	            	
	            	AlertDialog.Builder builder = new AlertDialog.Builder(connection.activity);
	                
	                builder.setTitle("ERROR_BT_CONNECT");
	                builder.setMessage(connection.strings.usbNoConnectionText);
	                
	                // opens an Activity with a list of available devices
	                builder.setPositiveButton("Ok",  new DeviceListDialogListener(connection));
	                builder.setNegativeButton("Abbrechen", new BluetoothCancelListener(connection));
	                builder.show();
	            }
	            else if ( toastText.contains("Device connection was lost") )
	            	connection.listener.onConnectionLost();
	            else {
		            // Any other toast text is both shown and forwarded to the listener; a lost
		            // connection only reaches the listener.
		            Toast.makeText(connection.context, msg.getData().getString("toast"),
		                           Toast.LENGTH_SHORT).show();
		            connection.listener.onToast(msg.getData().getString("toast"));
	            }
	            break;
	        }
	    }
	}
