/*
 * Dialog button handler for a JavaScript prompt. first must be a JsPromptResult and second the
 * EditText in the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.mobclix.android.sdk.MobclixWebChromeClient;

public final class JsPromptOkListener extends DialogArgsListener {
	public JsPromptOkListener(final MobclixWebChromeClient webChromeClient, final Object first, final Object second) {
		super(first, second);
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The text typed into the EditText becomes the prompt's return value, and an empty field
		// returns an empty string.
		String result = ((EditText) this.second).getText().toString();
		((JsPromptResult) this.first).confirm(result);
	}
}
