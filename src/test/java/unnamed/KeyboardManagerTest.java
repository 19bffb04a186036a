package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;

import me.galrerel.Einstellungen.Settings;
import me.galrerel.steeringwheeldongle.Device;
import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.Peers;
import me.galrerel.steeringwheeldongle.R;

import org.apache.http.util.EncodingUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import pcprogram.PcProgram;

/** The keys of a PC layout, the status panel's list, and the phone's back and volume keys. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardManagerTest {
	private final Device device = new Device(false);
	private KeyBackground background;
	private KeyboardManager keyboard;

	/**
	 * Starts the app with the dongle paired, until the dongle is connected; with layout, the PC
	 * program's layout then arrives through the callback that both links deliver to.
	 */
	private void start(boolean layout) {
		background = Peers.startWithDongle(device);
		keyboard = KeyBackground.getKeyboard(background);
		if (layout) {
			byte[] packet = PcProgram.layout();
			// Here the count is the packet's full length, unlike the one-less count in
			// PacketTest's receive().
			KeyBackground.getConnection(background).callback.deliver(EncodingUtils.getAsciiString(packet), packet.length, packet);
			device.run(100);
		}
	}

	/** Sends the events to the panel's touch view at (x, y), and returns the last token. */
	private String touch(TouchPanel panel, float x, float y, int... actions) {
		// touchPanel is a private field read by name.
		View view = ReflectionHelpers.getField(panel, "touchPanel");
		for (int action : actions) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		// Posted work runs before the token is read, so the token is the one this touch sent.
		device.step();
		return KeyBackground.getKeyToken(background);
	}

	/** A KEY token: the key's index and its codes, one character each. */
	private static String key(int... codes) {
		// Each code is one character, e.g. key(0, 1) is "KEY", then the characters 0 and 1.
		StringBuilder token = new StringBuilder("KEY");
		for (int code : codes) {
			token.append((char) code);
		}
		return token.toString();
	}

	@Test
	public void keysAndPadsOfAPcLayoutProduceTheirTokens() {
		start(true);
		assertTrue(Device.texts(background.getWindow().getDecorView(), new StringBuilder()).startsWith("Horn | Light | Wiper"));
		assertEquals(key(0, 1), touch(keyboard.keys[0].buttonView, 10, 10, MotionEvent.ACTION_DOWN));
		assertEquals(key(0, 0), touch(keyboard.keys[0].buttonView, 10, 10, MotionEvent.ACTION_UP));
		// gesture pad: finger down 23, a move to the left 6, finger up 22
		assertEquals(key(3, 23), touch(keyboard.keys[3].type6View, 90, 30, MotionEvent.ACTION_DOWN));
		assertEquals(key(3, 6), touch(keyboard.keys[3].type6View, 30, 30, MotionEvent.ACTION_MOVE));
		assertEquals(key(3, 22), touch(keyboard.keys[3].type6View, 30, 30, MotionEvent.ACTION_UP));
		// a slow drift down, then a quicker move to the right: a move to the right, 5
		touch(keyboard.keys[3].type6View, 30, 20, MotionEvent.ACTION_DOWN);
		touch(keyboard.keys[3].type6View, 30, 24, MotionEvent.ACTION_MOVE);
		touch(keyboard.keys[3].type6View, 30, 28, MotionEvent.ACTION_MOVE);
		assertEquals(key(3, 5), touch(keyboard.keys[3].type6View, 41, 32, MotionEvent.ACTION_MOVE));
		touch(keyboard.keys[3].type6View, 41, 32, MotionEvent.ACTION_UP);
		// joystick pad, 106 x 123, from the centre: far right 9, far up 11
		assertEquals(key(4, 23), touch(keyboard.keys[4].type7View, 35, 41, MotionEvent.ACTION_DOWN));
		assertEquals(key(4, 9), touch(keyboard.keys[4].type7View, 100, 41, MotionEvent.ACTION_MOVE));
		assertEquals(key(4, 11), touch(keyboard.keys[4].type7View, 35, 10, MotionEvent.ACTION_MOVE));
		assertEquals(key(4, 22), touch(keyboard.keys[4].type7View, 35, 10, MotionEvent.ACTION_UP));
		// a new touch far up again sends far up again
		touch(keyboard.keys[4].type7View, 35, 41, MotionEvent.ACTION_DOWN);
		assertEquals(key(4, 11), touch(keyboard.keys[4].type7View, 35, 10, MotionEvent.ACTION_MOVE));
		// laser pad: the position on 0..65535 across the pad, roll first
		assertEquals(key(5, 23), touch(keyboard.keys[5].type13View, 53, 30, MotionEvent.ACTION_DOWN));
		// The pad is 106 x 123. 53 of 106 gives 32767 (7fff), and 30 of 123 gives 15984 (3e70).
		assertEquals("MXY7fff3e70", touch(keyboard.keys[5].type13View, 53, 30, MotionEvent.ACTION_MOVE));
		assertEquals(key(5, 22), touch(keyboard.keys[5].type13View, 53, 30, MotionEvent.ACTION_UP));
		// fingers 1 and 2 left of three: the position is finger 1's
		View laser = ReflectionHelpers.getField(keyboard.keys[5].type13View, "touchPanel");
		// Finger 1 stays at (53, 30), so the position is the same as the single-finger one above.
		laser.dispatchTouchEvent(Device.fingers(MotionEvent.ACTION_MOVE, new int[] { 1, 2 }, 53, 30, 5, 5));
		device.step();
		assertEquals("MXY7fff3e70", KeyBackground.getKeyToken(background));
		// switch pad, wider than high: a move to the right presses and releases 5
		touch(keyboard.keys[6].type22View, 100, 60, MotionEvent.ACTION_DOWN);
		// A single token carries both the press and the release of 5.
		assertEquals(key(6, 5, 0), touch(keyboard.keys[6].type22View, 160, 60, MotionEvent.ACTION_MOVE));
		assertEquals(key(6, 22), touch(keyboard.keys[6].type22View, 160, 60, MotionEvent.ACTION_UP));
	}

	@Test
	public void statusPanelShowsTheLayoutAndSendsTheChosenItem() {
		start(true);
		ListPanelView panel = keyboard.fixedKey.fixedView;
		assertEquals("PC layout", panel.label.getText().toString());
		touch(panel, 5, 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		assertTrue(panel.panelImage.isShown());
		panel.panelImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		panel.panelImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		// This waits up to 30 rounds of 100 ms for the ready flag the open list sets.
		for (int i = 0; i < 30 && !KeyBackground.getReady(background); i++) {
			device.run(100);
		}
		assertEquals("Drive | Lights | Music", Device.texts(panel.listView, new StringBuilder()));
		// light text on the list's black background
		assertTrue(Color.luminance(((TextView) panel.listView.getChildAt(0)).getCurrentTextColor()) > 0.5f);
		// the open list holds the keys back
		assertTrue(KeyBackground.getReady(background));
		// Item 1 is "Lights", and it goes out as "SLA" followed by the byte 1.
		panel.listView.performItemClick(panel.listView.getChildAt(1), 1, 1);
		device.step();
		assertEquals("SLA\1", KeyBackground.getKeyToken(background));
		assertFalse(panel.listView.isShown());
		assertFalse(KeyBackground.getReady(background));
	}

	/** Presses a key of the phone, and returns the last token. */
	private String press(int keyCode) {
		background.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		device.step();
		return KeyBackground.getKeyToken(background);
	}

	@Test
	public void volumeKeysSendWithTheFeedbackOfSettingsAndBackCloses() {
		start(false);
		ShadowVibrator vibrator = shadowOf((Vibrator) background.getSystemService(Context.VIBRATOR_SERVICE));
		assertEquals(key(KeyEvent.KEYCODE_VOLUME_UP), press(KeyEvent.KEYCODE_VOLUME_UP));
		ShadowSoundPool sound = shadowOf((SoundPool) ReflectionHelpers.getField(background, "soundPool"));
		// Out of the box, a key plays the sound and does not vibrate.
		assertTrue(sound.wasResourcePlayed(R.raw.sounddesigns));
		assertEquals(0, vibrator.getMilliseconds());
		// Settings: vibration on, sound off
		shadowOf(background).clickMenuItem(R.id.settings);
		device.step();
		Settings settings = device.top(Settings.class);
		// Each click flips its setting: vibration goes on, sound goes off.
		settings.findViewById(R.id.vibration).performClick();
		settings.findViewById(R.id.akustik).performClick();
		settings.finish();
		device.step();
		// Sound played by earlier keys is cleared, so the next check sees only this key.
		sound.clearPlayed();
		assertEquals(key(KeyEvent.KEYCODE_VOLUME_DOWN), press(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(sound.wasResourcePlayed(R.raw.sounddesigns));
		assertEquals(50, vibrator.getMilliseconds());
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(device.log.contains("device: KeyBackground closes"));
	}

	@Test
	public void keyTokensGoOutWithTheirCodesUnlessTheReadyFlagHoldsThemBack() throws Exception {
		start(false);
		keyboard.sender.sendKey(1, 3, 7, 0);
		assertEquals(key(1, 3, 7), KeyBackground.getKeyToken(background));
		// A third code of 122 is left out of the token.
		keyboard.sender.sendKey(1, 3, 122, 0);
		assertEquals(key(1, 3), KeyBackground.getKeyToken(background));
		// A second code of 122 is kept, but the third code after it is dropped.
		keyboard.sender.sendKey(1, 122, 7, 0);
		assertEquals(key(1, 122), KeyBackground.getKeyToken(background));
		// layer 254: the list choice, byte 1
		keyboard.sender.sendKey(0, 2, 0, 254);
		assertEquals("SLA\2", KeyBackground.getKeyToken(background));
		// layer 253 with 1 holds keys back, with 0 lets them go; code 1 reaches the dongle as X
		InputStream dongle = Peers.dongleSink(background);
		device.run(50);
		// Bytes already written are skipped, so only what these keys send is counted.
		dongle.skip(dongle.available());
		keyboard.sender.sendKey(0, 0, 1, 253);
		keyboard.sender.sendKey(0, 1, 50, 0);
		device.run(50);
		// While layer 253 holds keys back, nothing reaches the dongle.
		assertEquals(0, dongle.available());
		keyboard.sender.sendKey(0, 0, 0, 253);
		keyboard.sender.sendKey(0, 1, 50, 0);
		device.run(50);
		byte[] data = new byte[dongle.available()];
		dongle.read(data);
		assertEquals("Xbf", new String(data, "US-ASCII"));
	}

	@Test
	public void positionsAndTextsGoOutInFourDigitHex() {
		assertEquals("000f", KeyBackground.toHex4(0xf));
		assertEquals("00ab", KeyBackground.toHex4(0xab));
		assertEquals("0abc", KeyBackground.toHex4(0xabc));
		assertEquals("abcd", KeyBackground.toHex4(0xabcd));
		// A value above ffff gives "0", not its low four digits.
		assertEquals("0", KeyBackground.toHex4(0x10000));
		// Only create() is run; the sender needs no connection for these tokens.
		background = Robolectric.buildActivity(KeyBackground.class).create().get();
		KeyTokenSender sender = KeyBackground.getKeyboard(background).sender;
		sender.sendPosition(0x1a, 0xbeef);
		// The index 0x1a becomes "001a", and the position follows as "beef".
		assertEquals("MXY001abeef", KeyBackground.getKeyToken(background));
		sender.sendString(0, "A\u00e9");
		// Each character follows "STR" as four hex digits: A is 0041, é is 00e9.
		assertEquals("STR004100e9", KeyBackground.getKeyToken(background));
	}
}
