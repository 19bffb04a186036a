// Stand-in for the Millennial Media ad SDK's MMAdView;
// not rebuilt, it only lets the project's code compile/run.
package com.millennialmedia.android;

import android.content.Context;
import android.widget.FrameLayout;

public class MMAdView extends FrameLayout {
	/** Test mode. */
	public boolean A;
	/** Ad unit id. */
	public String d;
	/** Passed to HttpUtils.sendRequest. */
	public String e;
	/** Ad type. */
	public String y;

	public MMAdView(Context context) {
		super(context);
	}
}
