/*
 * Dialog button handler that puts 1 under key 1 in js.s and then asks the JavaScript interface to
 * add a calendar event built from the three stored arguments.
 */
package unnamed;

import android.content.DialogInterface;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class CalendarAddClickListener extends DialogArgsListener {
	private MobclixJavascriptInterface js;

	public CalendarAddClickListener(final MobclixJavascriptInterface js,
			final Object first, final Object second, final Object third) {
		super(first, second, third);
		this.js = js;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		js.s.put(1, 1);
		// Each stored argument must be a String or null, or the cast throws ClassCastException
		// after the put has already happened.
		js.calendarAddEvent((String) this.first, (String) this.second, (String) this.third);
	}
}
