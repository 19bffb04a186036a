/*
 * Dialog button listener that, when clicked, cancels the prompt result it holds as a
 * JsPromptResult; the chrome client argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import com.mobclix.android.sdk.MobclixWebChromeClient;

public final class PromptCancelListener extends DialogArgsListener {
	public PromptCancelListener(MobclixWebChromeClient webChromeClient, Object result) {
		super(result);
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((JsPromptResult) result).cancel();
	}
}
