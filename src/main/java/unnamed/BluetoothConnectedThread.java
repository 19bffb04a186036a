package unnamed;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

    /**
     * This thread runs during a connection with a remote device. It handles all
     * incoming and outgoing transmissions.
     */
    final class BluetoothConnectedThread extends Thread {
		/**
		 * Supplies the handler for read and write messages and is told when the connection drops.
		 */
		private BluetoothService service;
        private final BluetoothSocket socket;
        private final InputStream inStream;
        private final OutputStream outStream;

        public BluetoothConnectedThread(BluetoothService service, BluetoothSocket socket) {
        	this.service = service;
            Log.d("BluetoothService", "create ConnectedThread");
            this.socket = socket;
            // If either getter throws, the stream that failed stays null and is stored as is; the
            // temporaries let the final fields be assigned exactly once.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // get the BluetoothSocket input and output streams
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e("BluetoothService", "temp sockets not created", e);
            }

            inStream = tmpIn;
            outStream = tmpOut;
        }

        public void run() {
            Log.i("BluetoothService", "BEGIN mConnectedThread");
            // Each read message gets its own copy of the 1024-byte buffer, so the next read cannot
            // overwrite it; only the first arg1 bytes, the read count, belong to that message.
            byte[] buffer = new byte[1024];
            int bytes;

            // keeps listening to the InputStream while connected
            while (true) {
                // The loop ends only when read throws, which includes the socket being closed by
                // cancel; connectionLost is reported once before the thread exits.
                try {
                    // read from the InputStream
                    bytes = inStream.read(buffer);
                    Log.i("BluetoothService", Integer.toString(bytes));

                    // send the obtained bytes to the handler (2: read)
                    service.handler.obtainMessage(2, bytes, -1, buffer.clone())
                            .sendToTarget();
                } catch (IOException e) {
                    Log.e("BluetoothService", "disconnected", e);
                    service.connectionLost();
                    break;
                }
            }
        }

        /**
         * Write to the connected OutStream.
         * @param buffer  The bytes to write
         */
        public final void write(byte[] buffer) {
            try {
                outStream.write(buffer);

                // share the sent message back to the handler (3: write)
                service.handler.obtainMessage(3, -1, -1, buffer)
                        .sendToTarget();
            } catch (IOException e) {
                // A failed write is only logged; the connection state is not changed and
                // connectionLost is not called.
                Log.e("BluetoothService", "Exception during write", e);
            }
        }

        public final void cancel() {
            try {
                // Closing the socket unblocks the read in run, which then leaves through its
                // IOException path.
                socket.close();
            } catch (IOException e) {
                Log.e("BluetoothService", "close() of connect socket failed", e);
            }
        }
    }
