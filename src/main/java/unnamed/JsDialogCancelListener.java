/*
 * Dialog button handler that cancels the JsResult stored as its only argument, so the waiting page
 * script receives a cancel answer. The web chrome client argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.mobclix.android.sdk.MobclixWebChromeClient;

public final class JsDialogCancelListener extends DialogArgsListener {
	public JsDialogCancelListener(final MobclixWebChromeClient webChromeClient, final Object first) {
		super(first);
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		((JsResult) this.first).cancel();
	}
}
