package me.galrerel.steeringwheeldongle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import me.galrerel.Connect.WifiIpAdressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import pcprogram.PcProgram;
import unnamed.GrayWheelView;
import unnamed.KeyboardManager;

/** The links to the peers, from the app's start: the dongle over Bluetooth and the PC over Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

	private static String read(InputStream sink) throws Exception {
		byte[] data = new byte[sink.available()];
		sink.read(data);
		return new String(data, "US-ASCII");
	}

	@Test
	public void dongleConnectsAndGetsTheWheelLayout() throws Exception {
		Device device = new Device(false);
		KeyBackground main = Peers.startWithDongle(device);
		assertTrue(device.log.contains("device: starts BluetoothDeviceActivity"));

		assertTrue(read(Peers.dongleSink(main)).startsWith("V00"));
		KeyboardManager keyboard = KeyBackground.getKeyboard(main);
		assertEquals(3, keyboard.keyCount);
		assertEquals(12, keyboard.keys[0].type);
		assertTrue(keyboard.keys[0].type12View instanceof GrayWheelView);
		assertTrue(device.log.contains("screen KeyBackground: Ad | Button1 | Button2 | Gearshift | Throttle: 0% | Layout 1"));

		// a version reply that ends after its V and one figure
		shadowOf(Peers.dongleSocket(main)).getInputStreamFeeder().write("V1".getBytes("US-ASCII"));
		device.run(300);
		assertEquals(main, device.top());
	}

	@Test
	public void lostDongleShowsItsDialogOnceAndOffersTheDeviceList() throws Exception {
		Device device = new Device(false);
		KeyBackground main = Peers.startWithDongle(device);
		// the dongle's last byte comes from a thread that then ends: the next read fails, as a
		// device's does when the dongle is pulled
		PipedOutputStream dongle = shadowOf(Peers.dongleSocket(main)).getInputStreamFeeder();
		Thread last = new Thread(() -> {
			try {
				dongle.write('.');
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
		last.start();
		last.join();
		device.run(2500);

		KeyBackground.getConnection(main).send("KEY\u0000\u0001\u0032", 6);
		KeyBackground.getConnection(main).send("KEY\u0000\u0001\u0033", 6);
		device.step();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ERROR_BT_LOST_CONNECTION", shadowOf(dialog).getTitle());
		assertEquals(1, device.log.stream().filter(line -> line.startsWith("dialog: ERROR_BT_LOST")).count());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.step();
		assertTrue(device.log.lastIndexOf("device: starts BluetoothDeviceActivity") > device.log.indexOf(device.log.stream()
				.filter(line -> line.startsWith("dialog: ERROR_BT_LOST")).findFirst().get()));
	}

	@Test
	public void refusedBluetoothIsAskedForAgain() {
		Peers.pairDongle();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		Device device = new Device(false);
		device.launch(SplashScreen.class);
		device.run(1500);
		KeyBackground main = device.top(KeyBackground.class);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, device.external.get(0).getAction());

		shadowOf(main).receiveResult(device.external.get(0), Activity.RESULT_CANCELED, null);
		device.step();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("NO_BLUETOOTH_ACTIVE", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.step();
		assertEquals(2, device.external.size());
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, device.external.get(1).getAction());
	}

	@Test
	public void pcProgramGetsTheWheelsCommandsAndItsLayoutIsShown() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PcProgram program = new PcProgram(new PrintStream(printed, true));
		program.listen("127.0.0.1");
		try {
			Peers.usePc();
			Device device = new Device(false);
			device.launch(SplashScreen.class);
			device.run(3500);
			KeyBackground main = device.top(KeyBackground.class);
			assertTrue(printed.toString(), printed.toString().contains("pc receives: Y7f = throttle/brake 127"));

			KeyboardManager keyboard = KeyBackground.getKeyboard(main);
			assertEquals(7, keyboard.keyCount);
			int[] types = { 0, 2, 14, 6, 7, 13, 22 };
			for (int i = 0; i < types.length; i++) {
				assertEquals(types[i], keyboard.keys[i].type);
			}
			String screen = device.log.get(device.log.size() - 1);
			assertTrue(screen, screen.endsWith("Horn | Light | Wiper | Ad | Gesture | Heli | Laser | Off | On | Switch | PC layout"));

			// Connect in the main menu: a new main screen connects again, while the first link is
			// still open, and gets the PC layout
			shadowOf(main).clickMenuItem(R.id.connect);
			printed.reset();
			device.run(3500);
			KeyBackground again = device.top(KeyBackground.class);
			assertTrue(main.isDestroyed());
			assertEquals(7, KeyBackground.getKeyboard(again).keyCount);
			assertTrue(printed.toString(), printed.toString().contains("pc: phone connected"));
			assertTrue(printed.toString(), printed.toString().contains("pc receives: Y7f = throttle/brake 127"));
		} finally {
			program.close();
		}
	}

	@Test
	public void pcLinkTakesASingleByteShowsItsThreadsErrorsAndReportsItsEnd() throws Exception {
		try (ServerSocket pc = new ServerSocket(25487, 1, InetAddress.getByName("127.0.0.1"))) {
			Peers.usePc();
			Device device = new Device(false);
			KeyBackground main = device.launch(KeyBackground.class);
			Socket phone = pc.accept();
			phone.getOutputStream().write('x');
			device.run(500);
			assertFalse(device.log.contains("device: starts WifiIpAdressActivity"));

			Thread connection = new Thread(() -> KeyBackground.getConnection(main).pcConnection.showError("Error 12"));
			connection.start();
			connection.join(1000);
			assertFalse(connection.isAlive());
			device.step();
			assertEquals("Error 12", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

			phone.close();
			device.run(500);
			assertTrue(device.log.contains("device: starts WifiIpAdressActivity"));
			assertTrue(device.log.stream().anyMatch(line -> line.startsWith("dialog: HostLost / ")));
		}
	}

	@Test
	public void unreachablePcOpensTheAddressScreenWithItsError() {
		Peers.usePc();
		Device device = new Device(false);
		device.launch(SplashScreen.class);
		device.run(3000);
		assertTrue(device.log.contains("device: starts WifiIpAdressActivity"));
		assertNotNull(device.log.stream().filter(line -> line.startsWith("dialog: HostNotFound / You need to install a program")).findFirst().orElse(null));
	}
}
