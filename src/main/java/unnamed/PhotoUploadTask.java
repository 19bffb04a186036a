/*
 * Uploads a photo file as a JPEG POST body and reports the outcome to the JavaScript side. The
 * file is decoded, recompressed into memory, and written to the connection. A 2xx answer then
 * calls callback with jsInterface.y as the first argument, while any failure calls photoCanceled
 * on the interface of the web view from Mobclix.L().r. Either way, field j of jsInterface is
 * cleared at the end.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixJavascriptInterface;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PhotoUploadTask implements Runnable {

	private MobclixJavascriptInterface jsInterface;
	private String uploadUrl;
	private String photoPath;

	public PhotoUploadTask(final MobclixJavascriptInterface js, final String photoPath, final String uploadUrl) {
		jsInterface = js;
		this.uploadUrl = uploadUrl;
		this.photoPath = photoPath;
	}

	@Override
	public final void run() {
		try {
			// Get the data and compress
			final Bitmap bm = BitmapFactory.decodeFile(new File(photoPath).getAbsolutePath());
			final ByteArrayOutputStream bo = new ByteArrayOutputStream();
			// Quality 50 out of 100. The whole JPEG is held in memory before any byte is sent.
			bm.compress(Bitmap.CompressFormat.JPEG, 50, bo);

			final URL url = new URL(uploadUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setRequestMethod("POST");

			connection.setDoInput(true);
			connection.setDoOutput(true);

			// make POST request to the given URL
			connection.connect();

			DataOutputStream mOutputStream = new DataOutputStream(connection.getOutputStream());
			bo.writeTo(mOutputStream);
			mOutputStream.flush();

			mOutputStream.close();
			bo.close();
			System.gc();

			// Reading the response code sends the buffered body; only a 2xx answer counts as uploaded.
			int responseCode = connection.getResponseCode();
			connection.disconnect();
			// Integer division keeps only the hundreds digit, so 200 to 299 pass and, for example,
			// 404 gives 4 and is thrown as a failure.
			if (responseCode / 100 != 2) {
				throw new IOException("Upload answered " + responseCode);
			}

			// No success callback is made when y is null, but the upload itself still counts as
			// done.
			if (jsInterface.y != null) {
				jsInterface.callback(jsInterface.y, "", false);
			}
		} catch (Exception e) {
			// photoCanceled is sent twice, first with the exception text and then with a fixed
			// message. This happens only when Mobclix.L().r and its get() result are both
			// non-null.
			if (Mobclix.L().r != null && Mobclix.L().r.get() != null) {
				((MobclixWebView)Mobclix.L().r.get()).getJavascriptInterface().photoCanceled(e.toString());
				((MobclixWebView)Mobclix.L().r.get()).getJavascriptInterface().photoCanceled("Error processing photo.");
			}
		}
		// This runs after success and after failure alike, because the catch takes every
		// Exception; an Error would skip it.
		jsInterface.j = null;
	}

}
