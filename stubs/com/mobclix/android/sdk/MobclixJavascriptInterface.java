// Stand-in for the Mobclix ad SDK's MobclixJavascriptInterface (the ads' JavaScript bridge);
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.webkit.WebView;

import java.util.HashMap;

import unnamed.AdContainer;
import unnamed.MobclixWebView;

public class MobclixJavascriptInterface {
	/** Expanded ad container. */
	public AdContainer b;
	/** Expanded. */
	public boolean c;
	public String d;
	public Object j;
	/** URL to load into l. */
	public Object k;
	public WebView l;
	/** Permission answers by kind. */
	public HashMap<Integer, Integer> s;
	/** Photo callback id. */
	public String y;

	public MobclixJavascriptInterface(MobclixWebView view, boolean expanded) {
	}

	public void callback(String id, String result, boolean keep) {
	}

	public void adFinishedResizing() {
	}

	public void adDidDisplay() {
	}

	public void reset() {
	}

	public void photoCanceled(String error) {
	}

	public void calendarGetCalendars(String a, String b) {
	}

	public void calendarQueryEvents(String a, String b, String c) {
	}

	public void calendarAddEvent(String a, String b, String c) {
	}

	public void contactsGetContact(String a, String b) {
	}

	public void contactsAddContact(String a, String b, String c) {
	}
}
