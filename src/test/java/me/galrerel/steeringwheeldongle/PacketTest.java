package me.galrerel.steeringwheeldongle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pcprogram.PcProgram;
import unnamed.ConnectionCallback;

/** How KeyBackground reads the packets that its connection hands on (ConnectionCallback). */
@RunWith(RobolectricTestRunner.class)
public class PacketTest {
	private KeyBackground main;
	private ConnectionCallback callback;

	@Before
	public void start() {
		// setup runs create, start and resume, so the window's views exist before screen reads
		// them.
		main = Robolectric.buildActivity(KeyBackground.class).setup().get();
		callback = new ConnectionCallback(main);
	}

	/** One chunk as SocketClient hands it on: the count is one less than the bytes. */
	private void receive(byte[] chunk) {
		// ISO-8859-1 maps each byte to one char, so the string has exactly as many chars as the
		// chunk has bytes.
		callback.deliver(new String(chunk, StandardCharsets.ISO_8859_1), chunk.length - 1, chunk);
	}

	private String screen() {
		return Device.texts(main.getWindow().getDecorView(), new StringBuilder());
	}

	/**
	 * The marker is written as ASCII, then each value as one byte; ByteArrayOutputStream.write
	 * keeps only the low 8 bits, and an empty marker writes the bytes alone.
	 */
	private static void put(ByteArrayOutputStream packet, String marker, int... bytes) {
		packet.writeBytes(marker.getBytes(StandardCharsets.US_ASCII));
		for (int b : bytes) {
			packet.write(b);
		}
	}

	private static void names(ByteArrayOutputStream packet, String... names) {
		for (String name : names) {
			// Each name is its character count as one byte and two zero bytes, then its UTF-16BE
			// text, then a closing zero byte.
			put(packet, "", name.length(), 0, 0);
			packet.writeBytes(name.getBytes(StandardCharsets.UTF_16BE));
			packet.write(0);
		}
	}

	@Test
	public void aLayoutAnnouncedWithItsSizeIsReadOnceAllChunksAreIn() {
		byte[] layout = PcProgram.layout();
		ByteArrayOutputStream size = new ByteArrayOutputStream();
		// The size goes low byte first. For example, a 300-byte layout gives 44 (300 & 0xFF) and
		// then 1 (300 >> 8), followed by two zero bytes.
		put(size, "DSZ", layout.length & 0xFF, layout.length >> 8, 0, 0);
		receive(size.toByteArray());
		// With only the first 150 bytes in, the announced size is not yet met, so no keys may
		// appear yet.
		receive(Arrays.copyOfRange(layout, 0, 150));
		assertEquals(0, KeyBackground.getKeyboard(main).keyCount);

		receive(Arrays.copyOfRange(layout, 150, layout.length));
		assertEquals(7, KeyBackground.getKeyboard(main).keyCount);
		assertTrue(screen(), screen().startsWith("Horn | Light | Wiper"));
	}

	@Test
	public void aNewAnnouncementDropsAnUnfinishedTransfer() {
		byte[] layout = PcProgram.layout();
		ByteArrayOutputStream size = new ByteArrayOutputStream();
		put(size, "DSZ", layout.length & 0xFF, layout.length >> 8, 0, 0);
		ByteArrayOutputStream unfinished = new ByteArrayOutputStream();
		put(unfinished, "NAM", 3, 0, 0);
		unfinished.writeBytes("Old".getBytes(StandardCharsets.UTF_16BE));
		receive(size.toByteArray());
		receive(unfinished.toByteArray());
		// This second announcement arrives before the bytes of the first are complete. The test
		// expects the partial NAM data to be dropped, so nothing of "Old" reaches the screen.
		receive(size.toByteArray());
		receive(Arrays.copyOfRange(layout, 0, 150));
		receive(Arrays.copyOfRange(layout, 150, layout.length));
		assertEquals(7, KeyBackground.getKeyboard(main).keyCount);
		assertTrue(screen(), screen().endsWith("PC layout"));
	}

	@Test
	public void namesArePagedCutToFortyCharactersAndAPageAboveThreeIsPageZero() {
		// The name is 43 characters long, three more than the 40 the screen keeps.
		String longName = "A name that is longer than forty characters";
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		put(packet, "NAM", longName.length(), 0, 0);
		packet.writeBytes(longName.getBytes(StandardCharsets.UTF_16BE));
		put(packet, "BTP", 2, 0, 0);
		put(packet, "SET", 2, 1);
		put(packet, "MTX", 1, 2);
		put(packet, "CAP", 2, 2);
		// The empty second name gives a text view with no text, which texts skips, so it never
		// shows in the expected screens.
		names(packet, "Up", "", "Down", "Left");
		put(packet, "LOX", 1);
		receive(packet.toByteArray());
		// The expected screens tie LOX 1 to Down and Left, and LOX 5 below to Up, as the test name
		// says for a page above three.
		assertEquals("Down | Left | Ad | " + longName.substring(0, 40), screen());

		ByteArrayOutputStream load = new ByteArrayOutputStream();
		put(load, "LOX", 5);
		receive(load.toByteArray());
		assertEquals("Up | Ad | " + longName.substring(0, 40), screen());
	}
}
