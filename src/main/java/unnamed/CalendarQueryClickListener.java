/*
 * Dialog button handler that puts 1 under key 0 in js.s and then asks the JavaScript interface to
 * query calendar events with the three stored arguments.
 */
package unnamed;

import android.content.DialogInterface;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class CalendarQueryClickListener extends DialogArgsListener {
	private MobclixJavascriptInterface js;

	public CalendarQueryClickListener(final MobclixJavascriptInterface js,
			final Object first, final Object second, final Object third) {
		super(first, second, third);
		this.js = js;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		js.s.put(0, 1);
		// Each stored argument must be a String or null, or the cast throws ClassCastException
		// after the put has already happened.
		js.calendarQueryEvents((String) this.first, (String) this.second, (String) this.third);
	}
}
