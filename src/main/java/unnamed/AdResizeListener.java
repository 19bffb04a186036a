package unnamed;

import android.view.animation.Animation;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class AdResizeListener implements Animation.AnimationListener, Runnable {

	private MobclixJavascriptInterface j;
	private int l;
	private int t;
	private int r;
	private int b;
	private int duration;

	public AdResizeListener(final MobclixJavascriptInterface js, final int left, final int top, final int right, final int bottom, final int duration) {
		this.j = js;
		this.l = left;
		this.t = top;
		this.r = right;
		this.b = bottom;
		this.duration = duration;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		j.adFinishedResizing();
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public final void onAnimationStart(final Animation animation) {

	}

	@Override
	public final void run() {
		((AdResizer)j.b).resize(t, l, r, b, duration, this);
	}

}
