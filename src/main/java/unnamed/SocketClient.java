/*
 * TCP client to a fixed port on host. open() connects and makes a writer, read() fills the shared
 * buffer and received string, and close() releases the socket. open() and read() record their
 * outcome in state, and a failed open also leaves a shorter errorText for display. Callers must
 * set host before open() and call read() only after open() has succeeded.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.util.EncodingUtils;

public final class SocketClient {
	private Socket socket;
	PrintWriter writer;
	public ConnectionState state;
	private String lastError;
	public String errorText;
	/**
	 * Shared with the UI thread through SendHandler; one read takes at most 10000 bytes, one
	 * blocking byte plus up to 9999 already waiting.
	 */
	public byte[] buffer = new byte[10000];
	public String received;
	public String host;
	/**
	 * Number of bytes read after the first one, so received holds available + 1 characters.
	 */
	public int available;

	public SocketClient(Context context) {
	}

	public final ConnectionState open() {
		try {
			socket = new Socket(host, 25487);
			// Small writes go out at once instead of waiting to be merged with later data.
			socket.setTcpNoDelay(true);
			socket.setKeepAlive(true);
			writer = new PrintWriter(socket.getOutputStream());
		} catch (UnknownHostException ex) {
			lastError = ex.toString();
			errorText = lastError;
			if (lastError.indexOf("UnknownHostException") != 0) {
				errorText = "UnknownHostException";
			}
			state = ConnectionState.HostNotFound;
			return state;
		} catch (IOException ex) {
			lastError = ex.toString();
			state = ConnectionState.Unknown;
			errorText = lastError;
			if (lastError.indexOf("Connection refused") != 0) {
				errorText = "Connection refused";
				state = ConnectionState.HostNotFound;
			}
			if (lastError.contains(" - ")) {
				int i = lastError.indexOf(" - ");
				errorText = lastError.substring(i + 3);
			}
			// Text after "Exception: " replaces any earlier errorText; for example,
			// "java.io.IOException: timed out" leaves "timed out".
			if (lastError.contains("Exception:")) {
				int i = lastError.indexOf("Exception: ");
				errorText = lastError.substring(i + "Exception: ".length());
			}
			if (lastError.contains("No Route to Host")) {
				state = ConnectionState.HostNotFound;
			}
			return state;
		}
		state = ConnectionState.Succsess;
		return state;
	}

	// Blocks for one byte, then takes whatever else is already waiting; the end of the stream
	// is NoData, the lost connection
	public final ConnectionState read() {
		try {
			InputStream inputStream = this.socket.getInputStream();
			// Blocks until a byte arrives, or returns -1 when the stream has ended.
			int itemp = inputStream.read();
			buffer[0] = (byte) itemp;
			// Takes only bytes that can be read without blocking, capped so they fit behind the
			// first: with 20000 waiting, available is 9999 and indices 0 to 9999 are filled.
			available = Math.min(inputStream.available(), buffer.length - 1);
			for (int j = 1; j <= available; j++) {
				itemp = inputStream.read();
				buffer[j] = (byte) itemp;
			}
			// A first read of -1 with nothing waiting means the peer has closed the stream.
			if (itemp < 0) {
				state = ConnectionState.NoData;
				return state;
			}
			// The whole 10000-byte buffer is decoded, then the string is cut to the bytes of this
			// read.
			received = EncodingUtils.getAsciiString(buffer);
			received = received.substring(0, available + 1);
			return ConnectionState.Succsess;
		} catch (Exception ex) {
			state = ConnectionState.Unknown;
			lastError = ex.toString();
			// Closing the socket in disconnect makes a blocked read fail with "Socket closed",
			// which is reported as Close so the loop does not disconnect again.
			if (lastError.indexOf("Socket closed") != -1) {
				state = ConnectionState.Close;
			}
		}
		return state;
	}

	/**
	 * Returns 0 once closed, 1 when close threw and the socket is kept, and 2 when there was no
	 * socket.
	 */
	public final int close() {
		int i = 0;
		if (socket != null)
			try {
				socket.close();
				socket = null;
				return 0;
			} catch (Exception ex) {
				i = 1;
			}
		else {
			return 2;
		}
		return i;
	}
}
