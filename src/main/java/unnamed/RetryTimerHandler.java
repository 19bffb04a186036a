/*
 * Handler for keep-alive ticks from KeepAliveTask; it only logs each message it receives.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class RetryTimerHandler extends Handler {

	private PcConnection owner;

	RetryTimerHandler(PcConnection manager) {
		this.owner = manager;
	}

	@Override
    public final void handleMessage(Message message) {
		Log.w("myApp", "createRetryTimer_Tick");
	}
}
