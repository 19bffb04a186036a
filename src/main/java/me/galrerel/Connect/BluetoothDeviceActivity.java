/*
 * Lets the user pick a Bluetooth device and returns its address to the calling activity as a
 * result extra under EXTRA_DEVICE_ADDRESS. onCreate lists the bonded devices and can finish at
 * once from that list; otherwise it starts discovery, whose found and finished broadcasts go to a
 * DeviceDiscoveryReceiver built with this activity. The static helpers take the activity as an
 * argument, so other classes can read its new-devices adapter and chosen flag, finish with an
 * address, restart discovery or show the no-dongle dialog. Failures are shown in an error dialog
 * with a numbered code instead of being thrown.
 */
package me.galrerel.Connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Set;

import me.galrerel.steeringwheeldongle.R;

import unnamed.DeviceDiscoveryReceiver;
import unnamed.NoOpBluetoothDeviceListener;
import unnamed.ScanDialogListener;
import unnamed.Texts;
import unnamed.ScanClickListener;

public class BluetoothDeviceActivity extends Activity {

	// Return Intent extra
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	/**
	 * Obtained in onCreate only after both receivers are registered, so it stays null if an
	 * earlier step throws; onDestroy checks for that.
	 */
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Rows are "name\naddress" strings, or the single entry "none_paired" when nothing is bonded.
	 */
	private ArrayAdapter pairedDevicesAdapter;
	/**
	 * Not filled in this class; getNewDevicesAdapter exposes it to other classes.
	 */
	private ArrayAdapter newDevicesAdapter;
	private Texts texts;
	/**
	 * Becomes true only in finishWithAddress, which lets onCreate tell whether the bonded-device
	 * loop already picked a device.
	 */
	private boolean deviceChosen;

	/**
	 * One receiver is registered for two actions in onCreate and unregistered once in onDestroy,
	 * which removes both registrations.
	 */
	private final BroadcastReceiver receiver = new DeviceDiscoveryReceiver(this);
	

	private void finishWithAddress(String addr) {
		try {
			// Discovery is cancelled first so no scan keeps running after the list closes; the
			// result is set before finish() so the caller receives RESULT_OK with the address.
			bluetoothAdapter.cancelDiscovery();
			deviceChosen = true;
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, addr);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
		catch(Exception ex) {
			showError("Error 3004 " + ex.getMessage());
		}
	}
	
	private void startDiscovery() {
		try {
			Log.d("DeviceListActivity", "doDiscovery()");

			setProgressBarIndeterminateVisibility(true);

			// A scan already in progress is cancelled so that a fresh one begins.
			if (bluetoothAdapter.isDiscovering())
				bluetoothAdapter.cancelDiscovery();

			bluetoothAdapter.startDiscovery();
		}
		catch(Exception ex) {
			showError("Error 3003 " + ex.getMessage());
		}
	}
	
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Must come before setContentView, which is why it opens the setup.
            requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
            setContentView(R.layout.device_list);
            // RESULT_CANCELED stays the result if the user leaves without a device being chosen.
            setResult(Activity.RESULT_CANCELED);
            texts = new Texts();
            deviceChosen = false;
            
            Button scanButton = (Button) findViewById(R.id.button_scan);
            scanButton.setVisibility(View.GONE);
            scanButton.setOnClickListener(new ScanClickListener(this));

            pairedDevicesAdapter = new ArrayAdapter(this, R.layout.device_name);
            newDevicesAdapter = new ArrayAdapter(this, R.layout.device_name);

            ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
            pairedListView.setAdapter(pairedDevicesAdapter);

            ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
            newDevicesListView.setAdapter(newDevicesAdapter);

            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            this.registerReceiver(receiver, filter);
            filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            this.registerReceiver(receiver, filter);

    		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            // An empty bonded set shows the placeholder entry and goes straight to discovery.
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                    // The first bonded device whose name contains "USB Converter" is chosen at
                    // once and discovery is skipped; a device without a name is only listed.
                    if (device.getName() != null && device.getName().contains("USB Converter")) {
                    	finishWithAddress(device.getAddress());
                    	break;
                    }
                }

                // Example: bonded devices "Phone" and "USB Converter 2" finish on the second with
                // no discovery, while "Phone" alone leads to discovery.
                if (!(deviceChosen))
                	startDiscovery();
            } 
            else {
                pairedDevicesAdapter.add("none_paired");
                startDiscovery();
            }
        }
        catch(Exception ex) {
			showError("Error 3001 " + ex.getMessage());
		}
        // Runs after the try block, whether or not setup threw.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // The null check covers an onCreate that failed before the adapter was obtained.
            if (bluetoothAdapter != null)
                bluetoothAdapter.cancelDiscovery();
        }
        catch(Exception ex) {
			showError("Error 3002 " + ex.getMessage());
		}
		
        // Placed outside the try so the receiver is unregistered even if cancelling discovery
        // failed.
        this.unregisterReceiver(receiver);
    }

	/**
	 * These static accessors let helper classes that hold only this activity read and act on its
	 * private state.
	 */
	public static boolean isDeviceChosen(BluetoothDeviceActivity bda) {
		return bda.deviceChosen;
	}

	/**
	 * Failures while building or showing the dialog are swallowed, so reporting an error never
	 * throws into the caller.
	 */
	private void showError(String msg) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Error");
	    	builder.setMessage(msg);
	    	builder.setPositiveButton("OK", new NoOpBluetoothDeviceListener(this));
	    	builder.show();
		}
		catch(Exception ex) {}
	}

	public static void finishWithAddressFor(BluetoothDeviceActivity bda, String addr) {
		bda.finishWithAddress(addr);
	}

	public static ArrayAdapter getNewDevicesAdapter(BluetoothDeviceActivity bda) {
		return bda.newDevicesAdapter;
	}
	
	public static void startDiscoveryFor(BluetoothDeviceActivity bda) {
		bda.startDiscovery();		
	}
	
	/**
	 * Shows the no-dongle text from texts; the Ok button gets a ScanDialogListener and the "Mehr
	 * Info" button a NoOpBluetoothDeviceListener, both built with this activity.
	 */
	public static void showNoDongleDialog(BluetoothDeviceActivity bda) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(bda);
			builder.setTitle("ERROR_NO_DONGLE");
			builder.setMessage(bda.texts.needUsbDongleText);
			builder.setPositiveButton("Ok", new ScanDialogListener(bda));
			builder.setNegativeButton("Mehr Info", new NoOpBluetoothDeviceListener(bda));
			builder.show();
		} 
		catch(Exception ex) {
			// A failure here is reported through the ordinary error dialog.
			bda.showError("Error 3006 " + ex.getMessage());
		}
	}
	
	
	
}
