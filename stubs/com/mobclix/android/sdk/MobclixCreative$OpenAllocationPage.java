// Stand-in for the Mobclix ad SDK's MobclixCreative.OpenAllocationPage (a page of a creative);
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.view.View;

import unnamed.CreativeLayout;

public class MobclixCreative$OpenAllocationPage extends CreativeLayout {
	/** The page's view. */
	public View a;
	public String b;
	/** Run count. */
	public int c;

	public MobclixCreative$OpenAllocationPage(MobclixCreative creative) {
		super(creative);
	}

	/** Runs the click action. */
	public void a() {
	}

	public void b() {
	}
}
