// Stand-in for the Mobclix ad SDK's MobclixAdView (base of its banner views);
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;

/** A plain text view: it loads no ads. */
public class MobclixAdView extends TextView {
	/** Last click time per ad unit. */
	public static HashMap<String, Long> q = new HashMap<String, Long>();
	/** Ad unit id. */
	public String c;
	/** Scale factor. */
	public float f;
	/** Listeners. */
	public HashSet<MobclixAdViewListener> h;
	/** State. */
	public int j;

	public MobclixAdView(Context context) {
		super(context);
	}

	public boolean a() {
		return false;
	}

	/** Takes a listener; no ad event ever comes. */
	public void a(MobclixAdViewListener listener) {
	}

	public void a(String value) {
	}

	/** Ad unit type. */
	public String c() {
		return null;
	}

	public void d() {
	}
}
