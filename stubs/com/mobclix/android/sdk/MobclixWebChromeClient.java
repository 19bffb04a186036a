// Stand-in for the Mobclix ad SDK's MobclixWebChromeClient;
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.webkit.WebChromeClient;

import unnamed.MobclixWebView;

public class MobclixWebChromeClient extends WebChromeClient {
	public MobclixWebChromeClient(MobclixWebView view, MobclixCreative creative) {
	}

	public void a(Activity activity) {
	}
}
