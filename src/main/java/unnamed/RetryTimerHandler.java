package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class RetryTimerHandler extends Handler {

	private ConnectionManager owner;

	RetryTimerHandler(ConnectionManager manager) {
		this.owner = manager;
	}

	@Override
    public final void handleMessage(Message message) {
		Log.w("myApp", "createRetryTimer_Tick");
		ConnectionManager manager = this.owner;
	}
}
