// Stand-in for the Mobclix ad SDK's MobclixMMABannerXLAdView (320x50 banner);
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;

/** A gray 320x50 dp placeholder reading "Ad", shown where the banner would be. */
public class MobclixMMABannerXLAdView extends MobclixAdView {
	public MobclixMMABannerXLAdView(Activity activity) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinWidth((int) (320 * density + 0.5f));
		setMinHeight((int) (50 * density + 0.5f));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.GRAY);
		setTextColor(Color.WHITE);
		setText("Ad");
	}
}
