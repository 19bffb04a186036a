/*
 * Negative-button handler: when a callback name was given as arg1, it calls that JavaScript
 * callback with 0 and the escaped arg2 as a single-quoted string.
 */
package unnamed;

import android.content.DialogInterface;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class NegativeCallbackListener extends DialogArgsListener {
	private MobclixJavascriptInterface jsInterface;
	public NegativeCallbackListener(MobclixJavascriptInterface mobclixJavascriptInterface, Object retval, Object id) {
		super(retval, id);
		this.jsInterface = mobclixJavascriptInterface;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		if (arg1 != null)
		{
			// String.valueOf turns a null arg2 into the text null; an id of it's gives the
			// arguments 0, 'it\'s'.
			this.jsInterface.callback((String)arg1, "0, '" + escapeJs(String.valueOf((String) arg2)) + "'", false);
		}
	}

	private static String escapeJs(String s)
	{
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"')
			{
				sb.append('\\').append(c);
			}
			else if (c < 0x20 || c == '<' || c == '>' || c == 0x2028 || c == 0x2029)
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
