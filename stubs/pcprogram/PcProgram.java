package pcprogram;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the PC program that the app reaches over Wi-Fi: a TCP server on port 25487 (the
 * port SocketClient dials). It prints each command that it receives, decoded, and after the
 * phone's first one (the app sends it once it has built its own start layout) it sends one layout
 * in the sections that KeyBackground.parsePacket reads: buttons, the four pads and the
 * status/list panel. This build of the app passes its messages through
 * DongleProtocol on either link, so what arrives are the dongle's commands: X (steering) and Y
 * (throttle/brake) positions, T (buttons) and U (gears) bit masks. Anything else is printed as
 * it came.
 * Run on its own: java -cp target/classes pcprogram.PcProgram [host]
 */
public final class PcProgram {
	private final PrintStream out;
	private ServerSocket server;
	private final List<Socket> phones = new CopyOnWriteArrayList<>();

	public PcProgram(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		PcProgram program = new PcProgram(System.out);
		program.listen(args.length > 0 ? args[0] : "127.0.0.1");
		Thread.currentThread().join();
	}

	/**
	 * Listens on host:25487 and serves each phone on a thread of its own, so that a phone that
	 * connects again while its old link is still open gets the layout too.
	 */
	public void listen(String host) throws IOException {
		server = new ServerSocket(25487, 1, InetAddress.getByName(host));
		out.println("pc: listening on " + host + ":25487");
		Thread thread = new Thread(this::serve, "pc program");
		thread.setDaemon(true);
		thread.start();
	}

	public void close() throws IOException {
		server.close();
		for (Socket phone : phones) {
			phone.close();
		}
	}

	private void serve() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				phones.add(socket);
				Thread thread = new Thread(() -> talk(socket), "pc program phone");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				if (!server.isClosed()) {
					out.println("pc: " + e);
				}
			}
		}
	}

	private void talk(Socket phone) {
		try (Socket socket = phone) {
			out.println("pc: phone connected from " + socket.getInetAddress().getHostAddress());
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[1024];
			int count;
			boolean layoutSent = false;
			while ((count = in.read(buffer)) > 0) {
				out.println("pc receives: " + decode(new String(buffer, 0, count, StandardCharsets.ISO_8859_1)));
				if (!layoutSent) {
					socket.getOutputStream().write(layout());
					socket.getOutputStream().flush();
					out.println("pc: layout sent");
					layoutSent = true;
				}
			}
			out.println("pc: phone disconnected");
		} catch (IOException e) {
			if (!server.isClosed()) {
				out.println("pc: " + e);
			}
		} finally {
			phones.remove(phone);
		}
	}

	/**
	 * The dongle's commands, a letter and two hex digits each, in words; other text as it came.
	 */
	public static String decode(String received) {
		StringBuilder text = new StringBuilder();
		int i = 0;
		while (i < received.length()) {
			char kind = received.charAt(i);
			int value = i + 3 <= received.length() ? hex(received.substring(i + 1, i + 3)) : -1;
			String name = kind == 'X' ? "steering" : kind == 'Y' ? "throttle/brake" : kind == 'T' ? "buttons" : kind == 'U' ? "gears" : null;
			if (name == null || value < 0) {
				text.append(text.length() == 0 ? "" : ", ").append('"').append(received.substring(i)).append('"');
				break;
			}
			text.append(text.length() == 0 ? "" : ", ").append(received, i, i + 3).append(" = ").append(name).append(' ');
			text.append(kind == 'X' || kind == 'Y' ? String.valueOf(value) : Integer.toBinaryString(0x100 | value).substring(1));
			i += 3;
		}
		return text.toString();
	}

	private static int hex(String digits) {
		try {
			return Integer.parseInt(digits, 16);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * One packet with the sections of a layout, laid out as KeyBackground.parsePacket reads them:
	 * NAM name, BTP key types, SET columns and rows, MTX the key of each cell, CAP names, TOL text
	 * colours, COL key colours, IGR icon kinds, ICO icons, LST LEDs, IBT illumination, LAS the
	 * status panel's list, LOX the page to show.
	 */
	public static byte[] layout() {
		// keys 1 and 2 buttons, 3 a button with a colour LED, then the four pads; 128, the status
		// panel with its list, is always there
		byte[] types = { 0, 2, 14, 6, 7, 13, 22 };
		String[] names = { "Horn", "Light", "Wiper", "Gesture", "Heli", "Laser", "Off@Switch@On@" };
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		section(packet, "NAM", 9, 0, 0);
		packet.writeBytes("PC layout".getBytes(StandardCharsets.UTF_16BE));
		section(packet, "BTP", types.length);
		packet.writeBytes(types);
		section(packet, "SET", 3, 3);
		section(packet, "MTX", 1, 2, 3, 4, 5, 6, 7, 7, 7);
		section(packet, "CAP", 1, names.length);
		texts(packet, names);
		section(packet, "TOL", 1, types.length);
		for (int i = 0; i < types.length; i++) {
			packet.write(255);
			packet.write(255);
			packet.write(255);
		}
		section(packet, "COL", 1, types.length, 160, 40, 40, 40, 120, 40, 40, 40, 160, 40, 40, 110, 30, 90, 90, 100, 40, 100, 40, 100, 40);
		section(packet, "IGR", 1, types.length, 1, 3, 0, 0, 0, 0, 0);
		section(packet, "ICO", 1, types.length, 1, 6, 0, 0, 0, 0, 0);
		section(packet, "LST", 1, types.length, 0, 0, 1, 0, 0, 0, 0);
		section(packet, "IBT", 1, types.length, 1, 1, 1, 1, 1, 1, 1);
		section(packet, "LAS", 3);
		texts(packet, new String[] { "Drive", "Lights", "Music" });
		section(packet, "LOX", 0);
		return packet.toByteArray();
	}

	private static void section(ByteArrayOutputStream packet, String marker, int... bytes) {
		packet.writeBytes(marker.getBytes(StandardCharsets.US_ASCII));
		for (int b : bytes) {
			packet.write(b);
		}
	}

	/** Each entry: its length, two spare bytes, the UTF-16 text and one spare byte. */
	private static void texts(ByteArrayOutputStream packet, String[] texts) {
		for (String text : texts) {
			packet.write(text.length());
			packet.write(0);
			packet.write(0);
			packet.writeBytes(text.getBytes(StandardCharsets.UTF_16BE));
			packet.write(0);
		}
	}
}
