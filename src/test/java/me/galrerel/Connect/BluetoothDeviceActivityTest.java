/*
 * Robolectric tests of the dongle picker. With the dongle among the bonded devices, the picker
 * closes at once with RESULT_OK and the dongle's address, and no scan is running. With nothing
 * paired and Bluetooth on, it scans. When the scan ends without the dongle, it shows
 * ERROR_NO_DONGLE, and that dialog's positive button starts a new scan while the picker stays
 * open.
 */
package me.galrerel.Connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import java.util.Arrays;
import java.util.LinkedHashSet;

import me.galrerel.steeringwheeldongle.Device;
import me.galrerel.steeringwheeldongle.Peers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The dongle picker: returns the paired "USB Converter", else scans and asks for the dongle. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceActivityTest {
	private final Device device = new Device(false);
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	@Test
	public void returnsThePairedDongle() {
		BluetoothDevice headset = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
		shadowOf(headset).setName("Headset");
		// A differently named device and one with no name are listed before the dongle, so the
		// picker has to choose by name and get past a device whose name is unset.
		BluetoothDevice nameless = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:CC");
		shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(nameless, headset, Peers.pairDongle())));
		BluetoothDeviceActivity picker = device.launch(BluetoothDeviceActivity.class);
		assertTrue(picker.isDestroyed());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(Peers.DONGLE_ADDRESS, shadowOf(picker).getResultIntent().getStringExtra(BluetoothDeviceActivity.EXTRA_DEVICE_ADDRESS));
		// Returning the paired dongle must leave no discovery running.
		assertFalse(adapter.isDiscovering());
	}

	@Test
	public void withNonePairedScansAndAsksForTheDongle() {
		shadowOf(adapter).setEnabled(true);
		BluetoothDeviceActivity picker = device.launch(BluetoothDeviceActivity.class);
		assertTrue(adapter.isDiscovering());
		// Ends the scan by hand and announces its end, as a scan that found nothing would.
		adapter.cancelDiscovery();
		picker.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		// Runs the pending work so that the receiver's dialog exists before it is read.
		device.step();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ERROR_NO_DONGLE", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.step();
		// The positive button restarts discovery instead of closing the picker.
		assertTrue(adapter.isDiscovering());
		assertFalse(picker.isFinishing());
	}
}
