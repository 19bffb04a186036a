package unnamed;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import me.galrerel.Connect.BluetoothDeviceActivity;
import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.R;

/**
 * This is the Bluetooth connection manager.
 *
 */
public final class BluetoothConnection {
	/**
	 * List of sent messages, created in startService; the handler clears it on connect and appends
	 * each written message.
	 */
	ArrayAdapter messages;
	
	/**
	 * Set by the handler on state 3 and cleared in write after the lost-connection dialog, so that
	 * dialog shows once per dropped connection.
	 */
	boolean connected = false;
	
	protected ConnectionEventListener listener;

	public BluetoothAdapter bluetoothAdapter = null;
    String deviceName = null;
    public BluetoothService service = null;
    private StringBuffer outputBuffer;
    
    public Context context;
    public KeyBackground activity;
    String appPackage;

    public Texts strings;

    /**
     * Receives state, read, write, device-name and toast messages from the BluetoothService
     * created in startService.
     */
    private final Handler handler = new BluetoothMessageHandler(this);
	
    public BluetoothConnection(KeyBackground activity, Context context) {
        this.activity = activity;
    	bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    	this.context = context;
    	strings = new Texts();
        // Package name that MarketClickListener puts into the market link.
        appPackage = activity.getResources().getString(R.string.full_version_package);
    }
    
    // checks if Bluetooth is available on the device
    public void connect() {
        
        // if Bluetooth isn't available
        if (bluetoothAdapter == null) {
        	
        	Toast.makeText(this.activity, "Bluetooth is not available", Toast.LENGTH_LONG).show();
        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            
            builder.setTitle("BLUETOOTH_NOT_AVAILABLE");
            builder.setMessage(strings.bluetoothNotSupportedText);
            
            // Market button: opens the full version in the Android Market
            builder.setPositiveButton("Ok", new MarketClickListener(this));
            builder.show();
        }
        
        // if Bluetooth is available
        else {

        	// ask the user to enable Bluetooth if it is disabled
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 2; on this path only the enable request is sent and startService is
                // not called.
                this.activity.startActivityForResult(enableIntent, 2);
            }

            // open a Bluetooth service instance if Bluetooth is enabled
            else {
                // Repeated connect calls keep the existing service and its message list.
                if (service == null)
                	startService();
            }
        }
    }
	
	/**
	 * Must be set before the first connect message arrives, since the handler calls the listener
	 * without a null check.
	 */
	public final void setListener(ConnectionEventListener mylistener){
		listener = mylistener;
	} 

    // sends text messages to the connected device
    public final void write(String message) {

        // check connection status (3: connected)
        if (service.getState() != 3){
        	// Any state other than 3 drops the message; the dialog appears only on the first
        	// dropped send after a connection was up, later sends return silently.
        	if ( connected == true ) {
        		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                
                builder.setTitle("ERROR_BT_LOST_CONNECTION");
                builder.setMessage(strings.usbConnectionLostText);
                
                // opens an Activity with a list of available devices
                builder.setPositiveButton("Ok",  new RetryDialogListener(this));
                builder.setNegativeButton("Abbrechen", new BluetoothCancelListener(this));
                builder.show();
                connected = false;
        	}
        	return;
        }
        
        // check that there is actually something to send
        if (message.length() > 0) {

            // get the message bytes and tell the BluetoothService to write them
            byte[] send = message.getBytes();
            // getBytes uses the platform default charset; an empty message is not sent and leaves
            // the buffer untouched.
            service.write(send);

            // reset the output buffer to zero
            outputBuffer.setLength(0);
        }
    }
    
    /**
     * Must run before write, which uses service and outputBuffer without null checks; each call
     * replaces the service, list and buffer.
     */
    public void startService () {
    	this.messages = new ArrayAdapter(this.activity, R.layout.message);
    	this.service = new BluetoothService(this.handler);
        this.outputBuffer = new StringBuffer("");
    }

	public final void openDeviceList() {
		Intent i = new
				Intent(this.activity, BluetoothDeviceActivity.class);
		// Request code 1 tells the device list result apart from the enable-Bluetooth request,
		// which uses 2.
		this.activity.startActivityForResult(i, 1);
	}
}
