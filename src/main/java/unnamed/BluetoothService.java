package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

/**
 * Serial-port (RFCOMM) link to the dongle. States are 0 none, 1 listen, 2 connecting and 3
 * connected; each change goes to the handler as message 1 with the state in arg1. Message 4 carries
 * the device name under "device_name" and message 5 a text under "toast", which
 * BluetoothMessageHandler matches by substring.
 */
public final class BluetoothService {
	/**
	 * This is the standard Serial Port Profile UUID, which RFCOMM serial devices advertise.
	 */
	private static final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	final Handler handler;
	private int state = 0;
	private BluetoothConnectedThread connectedThread;

	public BluetoothService(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Each call posts message 1, even when the state does not change.
	 */
	private synchronized void setState(int newState) {
		state = newState;
		handler.obtainMessage(1, newState, -1).sendToTarget();
	}

	public synchronized int getState() {
		return state;
	}

	// drops any connection and waits for the next connect
	public synchronized void start() {
		cancelThreads();
		setState(1);
	}

	// opens the socket on its own thread, so the caller is not blocked
	public synchronized void connect(final BluetoothDevice device) {
		cancelThreads();
		setState(2);
		new Thread() {
			public void run() {
				BluetoothSocket socket = null;
				try {
					socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
					socket.connect();
				} catch (IOException e) {
					Log.e("BluetoothService", "connect failed", e);
					try {
						if (socket != null)
							socket.close();
					} catch (IOException e2) {
					}
					sendToast("Unable to connect device");
					// A failed connect sends the toast first, then returns to state 1 through
					// start().
					BluetoothService.this.start();
					return;
				}
				connected(socket, device);
			}
		}.start();
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
		// connectedThread is assigned before the thread starts so that the identity check in
		// connectionLost matches it. State 3 is set last, so write() drops data until message 4
		// has been posted.
		connectedThread = new BluetoothConnectedThread(this, socket);
		connectedThread.start();
		Message msg = handler.obtainMessage(4);
		Bundle bundle = new Bundle();
		bundle.putString("device_name", device.getName());
		msg.setData(bundle);
		handler.sendMessage(msg);
		setState(3);
	}

	public synchronized void stop() {
		cancelThreads();
		setState(0);
	}

	/**
	 * This is called only from synchronized methods, which already hold the lock.
	 */
	private void cancelThreads() {
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
	}

	/**
	 * The write runs outside the lock so a slow socket does not block state changes. Outside state
	 * 3 the data is dropped without notice.
	 */
	public void write(byte[] out) {
		BluetoothConnectedThread thread;
		synchronized (this) {
			if (state != 3)
				return;
			thread = connectedThread;
		}
		thread.write(out);
	}

	// called by BluetoothConnectedThread when the socket read fails; a socket closed by stop or
	// start is not a lost connection
	void connectionLost() {
		if (Thread.currentThread() != connectedThread)
			return;
		sendToast("Device connection was lost");
		start();
	}

	private void sendToast(String text) {
		Message msg = handler.obtainMessage(5);
		Bundle bundle = new Bundle();
		bundle.putString("toast", text);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
