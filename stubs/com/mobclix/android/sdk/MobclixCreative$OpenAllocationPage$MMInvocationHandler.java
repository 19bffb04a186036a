// Stand-in for the Mobclix ad SDK's MobclixCreative.OpenAllocationPage.MMInvocationHandler;
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

public class MobclixCreative$OpenAllocationPage$MMInvocationHandler {
	/** The page it belongs to. */
	public static MobclixCreative$OpenAllocationPage a(
			MobclixCreative$OpenAllocationPage$MMInvocationHandler handler) {
		return null;
	}
}
