// Stand-in for the Mobclix ad SDK's MobclixCreative (a flipper of ad pages);
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.widget.ViewFlipper;

import java.util.Stack;
import java.util.Timer;

public class MobclixCreative extends ViewFlipper {
	/** The ad view showing this creative. */
	public MobclixAdView a;
	/** Click action. */
	public MobclixCreative$OpenAllocationPage c;
	/** Clicked. */
	public boolean d;
	/** Page-ready and rotate handlers. */
	public Handler e, f;

	public MobclixCreative(Context context) {
		super(context);
	}

	/** Page index. */
	public static int a(MobclixCreative creative) {
		return 0;
	}

	public static void a(MobclixCreative creative, int index) {
	}

	/** Page count. */
	public static int b(MobclixCreative creative) {
		return 0;
	}

	/** Whether the pages loop. */
	public static boolean c(MobclixCreative creative) {
		return false;
	}

	/** Rotation timer. */
	public static Timer d(MobclixCreative creative) {
		return null;
	}

	/** Download queue. */
	public static Stack<Thread> e(MobclixCreative creative) {
		return null;
	}

	/** Creative id. */
	public String a() {
		return null;
	}

	/** Ad network. */
	public String b() {
		return null;
	}

	public void g() {
	}

	public void h() {
	}

	public void i() {
	}
}
