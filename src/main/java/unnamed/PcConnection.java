/*
 * Manages a TCP connection to a PC whose address is stored in the preferences. connect() shows a
 * progress dialog, starts a timeout timer and then a ConnectionLoop thread, which reports back
 * through three handlers. resultHandler turns socket.state into listener calls or the address
 * screen. sendHandler hands each read to the listener while the thread waits on this object's
 * monitor, and retryHandler receives keep-alive ticks. The listener must be set before connect(),
 * because handleState and SendHandler call it directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;

import me.galrerel.Connect.WifiIpAdressActivity;
import me.galrerel.steeringwheeldongle.KeyBackground;

public final class PcConnection {

	private SharedPreferences prefs;
	public KeyBackground keyBackground;
	SocketClient socket;
	public boolean connecting = false;
	private Timer keepAliveTimer;
	private Timer progressTimer;
	public Texts strings;
	private Thread connectThread = null;

	public Context context;

	/**
	 * Handlers made here bind to the Looper of the thread that constructs this object, so it has
	 * to be built on the UI thread for their messages to run there.
	 */
	final Handler retryHandler = new RetryTimerHandler(this);
	private Handler sendHandler = new SendHandler(this);

	final Handler resultHandler = new ResultHandler(this);
	protected ConnectionListener listener;
	/**
	 * Set anew by each connect() and read from the timer thread by ProgressTimeoutTask.
	 */
	ProgressDialog progressDialog;

	public PcConnection(KeyBackground parent, Context context,
			SharedPreferences prefs) {
		try {
			keyBackground = parent;
			this.prefs = prefs;
			this.context = context;
			strings = new Texts();
			socket = new SocketClient(context);

		} catch (Exception ex) {
			showError("Error 1" + ex.getMessage());
		}
	}

	public void connect() {
		try {
			progressDialog = new ProgressDialog(keyBackground);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(strings.connectingWifiText);
			progressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setProgress(0);
			progressDialog.setMax(22);
			progressDialog.show();
			// ProgressTimeoutTask adds 1 per run, first at once and then every second, so the 22nd
			// run, 21 seconds in, finds progress 22 > 21 and ends the attempt with a full bar of
			// max 22.
			this.progressTimer = new Timer();
			this.progressTimer.schedule(new ProgressTimeoutTask(
					this), 0, 1000);

		} catch (Exception ex2) {
			try {
				showError("Error 5 " + ex2.getMessage());
			} catch (Exception ex) {
				showError("Error 4" + ex.getMessage());
				return;
			}
		}
		try {
			// Clearing Error and InternalError first means any values found later were written by
			// handleState for this attempt.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("Error", "");
			editor.putString("InternalError", "");
			editor.commit();
			prefs.getInt("kindOfConnectString", 0);
			// The four stored parts are joined by dots into a dotted address; a part that is
			// missing becomes an empty string between its dots.
			socket.host = (prefs.getString(
					"IP-Adress1", "") + "."
					+ prefs.getString("IP-Adress2",
							"") + "."
					+ prefs.getString("IP-Adress3",
							"") + "." + prefs.getString(
					"IP-Adress4", ""));
			// The socket is opened on this new thread so the blocking connect and reads stay off
			// the UI thread, and host must already be set when it starts.
			connectThread = new Thread(new ConnectionLoop(this));
			connectThread.start();

		} catch (Exception ex) {
			showError("Error 4" + ex.getMessage());
		}
	}

	public final void setListener(ConnectionListener listener) {
		this.listener = listener;
	}

	protected final void handleState(ConnectionState state) {
		try {
			if (state == ConnectionState.Succsess) {
				listener.onConnected();
				keepAliveTimer = new Timer();
				// The keep-alive task runs at once and then every 8 seconds, and it posts to
				// retryHandler only on its second run, 8 seconds in.
				keepAliveTimer.schedule(new KeepAliveTask(this), 0, 8000);
			} else {
				// Close and Unknown reach only the listener; any other failure, such as
				// HostNotFound or NetworkDown, also saves the state name and error text and opens
				// the address activity.
				if ((state != ConnectionState.Close)
						&& (state != ConnectionState.Unknown)) {
					SharedPreferences.Editor editor = prefs
							.edit();
					editor.putString("Error",
							socket.state.toString());
					editor.putString("InternalError",
							socket.errorText);
					editor.commit();
					keyBackground.startActivity(new Intent(keyBackground,
							WifiIpAdressActivity.class));
				}
				listener.onError(socket.state.toString());
			}
		} catch (Exception ex) {
			showError("Error 8 " + ex.getMessage());
		}
	}

	public void showError(String text) {
		// Dialogs can only be made on the UI thread: the connection thread hands its errors there.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			keyBackground.runOnUiThread(new ErrorDialogRunnable(this, text));
			return;
		}
		// A dialog that cannot be shown is tried once more with its own error, then dropped.
		for (int attempt = 0; attempt < 2; attempt++) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						keyBackground);
				builder.setTitle("Error");
				builder.setMessage(text);
				builder.setPositiveButton("OK",
						new EmptyClickListener(this));
				builder.show();
				return;
			} catch (Exception ex) {
				text = "Error 6 " + ex.getMessage();
			}
		}
	}

	/**
	 * Writes the text with no line end added and flushes at once; a write before open() has made
	 * the writer ends in the error dialog.
	 */
	public final void sendText(String text, int type) {
		try {
			socket.writer.print(text);
			socket.writer.flush();
			return;
		} catch (Exception ex) {
			showError("Error 3" + ex.getMessage());
		}
	}

	/**
	 * Closes the progress dialog and stops the timeout timer, so no timeout fires after the open
	 * attempt has ended.
	 */
	void dismissProgress() {
		try {
			progressDialog.dismiss();
			progressTimer.cancel();

		} catch (Exception ex) {
			showError("Error 7 " + ex.getMessage());
		}
	}

	/**
	 * Order matters: closing the socket makes a blocked read fail as Close, and the interrupt then
	 * lets the loop leave its while loop.
	 */
	public final void disconnect() {
		try {
			this.dismissProgress();
			if (keepAliveTimer != null) {
				keepAliveTimer.cancel();
			}
			socket.close();
			connectThread.interrupt();

		} catch (Exception e) {
		}
	}

	/**
	 * notify needs this object's monitor, hence synchronized, and it wakes the connection thread
	 * waiting in sendAndWait.
	 */
	final synchronized void wakeUp() {
		try {
			this.notify();
		} catch (Exception ex) {
			showError("Error 10 " + ex.getMessage());
		}
	}

	// Lets the UI thread hand the received data to the listener, then waits for wakeUp()
	final synchronized void sendAndWait() {
		try {
			Message message = sendHandler.obtainMessage();
			sendHandler.sendMessage(message);
			// The monitor is held from posting until wait releases it, so wakeUp's synchronized
			// notify cannot run before this thread is waiting.
			wait();
		} catch (Exception ex) {
			showError("Error 11" + ex.getMessage());
		}
	}
}
