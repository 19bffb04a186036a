// Stand-in for the Mobclix ad SDK's MobclixFeedback.Listener;
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

public interface MobclixFeedback$Listener {
	/** Feedback sent. */
	void a();

	/** Feedback failed. */
	void b();
}
