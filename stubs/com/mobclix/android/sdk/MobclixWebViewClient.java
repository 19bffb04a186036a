// Stand-in for the Mobclix ad SDK's MobclixWebViewClient;
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.webkit.WebViewClient;

import unnamed.MobclixWebView;

public class MobclixWebViewClient extends WebViewClient {
	public MobclixWebViewClient(MobclixWebView view) {
	}
}
