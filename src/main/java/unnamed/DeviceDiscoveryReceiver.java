package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import me.galrerel.Connect.BluetoothDeviceActivity;

	/**
	 * The BroadcastReceiver that listens for discovered devices and
	 * for the end of the discovery
	 */
	public final class DeviceDiscoveryReceiver extends BroadcastReceiver {
		
		private BluetoothDeviceActivity activity;
		
		public DeviceDiscoveryReceiver(BluetoothDeviceActivity activity) {
			this.activity = activity;
		}
		
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	// Any exception, such as one from a device with a null name, is swallowed, so the
	    	// receiver never throws.
	    	try {
	    		
	        String action = intent.getAction();

	        // when discovery finds a device
	        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
	        	
	            // get the BluetoothDevice object from the Intent
	            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	            
	            // if it's already paired, skip it
	            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
	            	// Each unpaired device is listed as its name, a newline, then its address.
	            	BluetoothDeviceActivity.getNewDevicesAdapter(activity).add(device.getName() + "\n" + device.getAddress());
	              	// The first unpaired device whose name contains "USB Converter" is passed with
	              	// its address to finishWithAddressFor.
	              	if (device.getName().contains("USB Converter")) {
	           		BluetoothDeviceActivity.finishWithAddressFor(activity, device.getAddress());
	              	}
	            }
	        	
	        // when discovery is finished, hide the progress indicator
	        } 
	        else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
	        	activity.setProgressBarIndeterminateVisibility(false);
	        	if (BluetoothDeviceActivity.getNewDevicesAdapter(activity).getCount() == 0) {
	           		// A placeholder row keeps the list from being empty; it counts toward getCount
	           		// afterwards.
	           		BluetoothDeviceActivity.getNewDevicesAdapter(activity).add("none_found");
	        	}
	            // If no device has been chosen when discovery ends, the no-dongle dialog is shown.
	            if (BluetoothDeviceActivity.isDeviceChosen(activity) == false) {
		           	BluetoothDeviceActivity.showNoDongleDialog(activity);
	            }
			}
	    	} catch (Exception e) {}
	    }
	}
