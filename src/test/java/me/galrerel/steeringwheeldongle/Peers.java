package me.galrerel.steeringwheeldongle;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.util.Collections;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BluetoothConnection;

/** The peers' side for the start and the tests: the paired dongle and the PC settings. */
public final class Peers {
	/**
	 * A fixed address for the shadow device, so every test pairs the same dongle.
	 */
	public static final String DONGLE_ADDRESS = "00:11:22:33:44:55";

	private Peers() {
	}

	/** Bluetooth on, with one paired device named "USB Converter". */
	public static BluetoothDevice pairDongle() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice dongle = ShadowBluetoothDevice.newInstance(DONGLE_ADDRESS);
		shadowOf(dongle).setName("USB Converter");
		shadowOf(adapter).setBondedDevices(Collections.singleton(dongle));
		return dongle;
	}

	/** Starts the app from its splash with the dongle paired, until the dongle is connected. */
	public static KeyBackground startWithDongle(Device device) {
		pairDongle();
		device.launch(SplashScreen.class);
		KeyBackground main = null;
		// This waits up to 600 rounds of 50 ms, about 30 s. main is read again each round because
		// the splash is on top first; dongleSocket(null) is null, so the loop always starts.
		for (int i = 0; i < 600 && dongleSocket(main) == null; i++) {
			device.run(50);
			main = device.top(KeyBackground.class);
		}
		// The extra 300 ms lets what the app writes right after connecting reach the sink before a
		// test reads it.
		device.run(300);
		return main;
	}

	/** Wi-Fi connected, and the app's setting: the PC program at 127.0.0.1. */
	public static void usePc() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// The address is stored as four separate strings, one per part of 127.0.0.1.
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("DirtyHandKey", 0).edit();
		editor.putInt("KindOfConnect1", 0);
		editor.putString("IP-Adress1", "127");
		editor.putString("IP-Adress2", "0");
		editor.putString("IP-Adress3", "0");
		editor.putString("IP-Adress4", "1");
		editor.commit();
	}

	/** The socket the app opened to the dongle, or null while it is not connected. */
	public static BluetoothSocket dongleSocket(KeyBackground activity) {
		if (activity == null) {
			return null;
		}
		BluetoothConnection bluetooth = KeyBackground.getConnection(activity).bluetooth;
		if (bluetooth == null || bluetooth.service == null) {
			return null;
		}
		// These are private fields read by name, so renaming connectedThread or socket in the app
		// breaks these helpers.
		Object thread = ReflectionHelpers.getField(bluetooth.service, "connectedThread");
		return thread == null ? null : (BluetoothSocket) ReflectionHelpers.getField(thread, "socket");
	}

	/** What the app writes to the dongle, or null while it is not connected. */
	public static InputStream dongleSink(KeyBackground activity) {
		BluetoothSocket socket = dongleSocket(activity);
		return socket == null ? null : shadowOf(socket).getOutputStreamSink();
	}

	/** The dongle's commands, a letter and two hex digits each, spaced. */
	public static String commands(String written) {
		StringBuilder out = new StringBuilder();
		// The input is cut into three-character commands, and a tail shorter than three is
		// dropped. "XffX80Y" gives "Xff X80".
		for (int i = 0; i + 3 <= written.length(); i += 3) {
			out.append(out.length() == 0 ? "" : " ").append(written, i, i + 3);
		}
		return out.toString();
	}
}
