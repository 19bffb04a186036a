/*
 * Dialog button handler that stores 0 in the interface's s map under the key passed as arg1, where
 * the calendar and contacts listeners store 1.
 */
package unnamed;

import android.content.DialogInterface;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class DialogPermissionClickListener extends DialogArgsListener {
	private MobclixJavascriptInterface jsInterface;
	public DialogPermissionClickListener(MobclixJavascriptInterface jsInterface, Object arg1) {
		super(arg1);
		this.jsInterface = jsInterface;
	}
	@Override
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		// arg1 must be an Integer, or the cast throws ClassCastException.
		this.jsInterface.s.put((Integer) arg1, 0);
	}
}
