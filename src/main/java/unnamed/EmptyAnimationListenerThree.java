package unnamed;

import android.view.animation.Animation;

final class EmptyAnimationListenerThree
implements Animation.AnimationListener
{
	EmptyAnimationListenerThree(CloseableOverlay overlay)
	{
	}

	public final void onAnimationEnd(Animation animation)
	{
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
