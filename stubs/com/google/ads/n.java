// Stand-in for the Google AdMob ad SDK's n (handler of an ad's app messages);
// not rebuilt, it only lets the project's code compile/run.
package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

import unnamed.AdView;

public interface n {
	void a(AdView ad, HashMap parameters, WebView view);
}
