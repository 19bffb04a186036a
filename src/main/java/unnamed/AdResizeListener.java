/*
 * Carries a target rectangle and a duration into a resize request and reports when the resize
 * ends. run passes the stored bounds and duration, together with this listener, to the AdResizer
 * cast from jsInterface.b. onAnimationEnd then calls adFinishedResizing on the same interface.
 */
package unnamed;

import android.view.animation.Animation;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class AdResizeListener implements Animation.AnimationListener, Runnable {

	private MobclixJavascriptInterface jsInterface;
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int duration;

	public AdResizeListener(final MobclixJavascriptInterface js, final int left, final int top, final int right, final int bottom, final int duration) {
		this.jsInterface = js;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.duration = duration;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		jsInterface.adFinishedResizing();
	}

	/**
	 * Repeat and start events are ignored, so only the end of the animation is reported.
	 */
	@Override
	public final void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public final void onAnimationStart(final Animation animation) {

	}

	/**
	 * The listener passes itself along, so if resize attaches it to its animation, the interface
	 * learns when the animation finishes.
	 */
	@Override
	public final void run() {
		((AdResizer)jsInterface.b).resize(top, left, right, bottom, duration, this);
	}

}
