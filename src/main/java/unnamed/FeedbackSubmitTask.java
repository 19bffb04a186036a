/*
 * Posts a feedback body to a URL over HTTP and reports the outcome on the activity's UI thread. A
 * 200 response posts a FeedbackSuccessRunnable. Any other code, or any exception, posts a
 * FeedbackFailureRunnable. Both reports are skipped when the listener or the activity is null, and
 * errors while posting them are swallowed.
 */
package unnamed;

import android.app.Activity;

import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixFeedback$Listener;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FeedbackSubmitTask implements Runnable {

	private String urlString;
	private String body;
	MobclixFeedback$Listener feedbackListener;
	private Activity activity;

	public FeedbackSubmitTask(final String url, final String body, final Activity activity, final MobclixFeedback$Listener feedbackListener) {
		Mobclix.L();
		urlString = url;
		this.body = body;
		this.activity = activity;
		this.feedbackListener = feedbackListener;
	}

	/**
	 * The same null checks guard the success path in run, so a report never reaches a missing
	 * listener.
	 */
	private void notifyFailure() {
		if (feedbackListener == null) return;
		if (activity == null) return;
		try {
			activity.runOnUiThread(new FeedbackFailureRunnable(this));
		} catch (Exception e) { }
	}

	@Override
	public final void run() {
		DataOutputStream output = null;
		try {
			final URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setRequestMethod("POST");

			connection.setDoInput(true);
			connection.setDoOutput(true);

			// make POST request to the given URL
			output = new DataOutputStream(connection.getOutputStream());
			// writeBytes keeps only the low byte of each char, so characters outside ISO-8859-1
			// are altered. The body is expected to be ASCII or already encoded.
			output.writeBytes(this.body);
			// Reading the response code completes the request. Only exactly 200 counts as success,
			// so 201 or 204 are reported as failures.
			if (connection.getResponseCode() == 200) {
				if (feedbackListener != null && activity != null) {
					try {
						activity.runOnUiThread(new FeedbackSuccessRunnable(this));
					} catch (Exception e) { }
				}
			} else {
				notifyFailure();
			}
			// disconnect is reached only when no exception was thrown.
			connection.disconnect();
		} catch (Exception e) {
			notifyFailure();
		} finally {
			// The stream is flushed and closed after success and after failure alike; errors from
			// closing are ignored.
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (Exception e) { }
			}
		}
	}

}
