/*
 * Dialog button handler that stores 1 under key 0 in the interface's s map, then calls
 * calendarGetCalendars with the two stored arguments.
 */
package unnamed;

import android.content.DialogInterface;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class CalendarPermissionClickListener extends DialogArgsListener {
	private MobclixJavascriptInterface jsInterface;
	public CalendarPermissionClickListener(MobclixJavascriptInterface jsInterface, Object arg1, Object arg2) {
		super(arg1, arg2);
		this.jsInterface = jsInterface;
	}
	@Override
	public final void onClick(DialogInterface dialog, int whichButton)
	{
		this.jsInterface.s.put(0, 1);
		// arg1 and arg2 must be Strings or null; any other type makes the casts throw
		// ClassCastException.
		this.jsInterface.calendarGetCalendars((String) arg1, (String) arg2);
	}
}
