/*
 * Self-rescheduling Runnable: schedule() posts it after 250 ms, and each run calls e() on the view
 * and posts itself again, stopping once the weakly held view is collected.
 */
package unnamed;

import android.os.Handler;

import com.google.ads.internal.AdVideoView;

import java.lang.ref.WeakReference;

/**
 * A runnable that periodically updates an AdVideoView for as long as the view exists.
 */
public final class VideoTimeUpdateTask implements Runnable {

  private WeakReference<AdVideoView> videoRef;
  private Handler handler;

  public VideoTimeUpdateTask(AdVideoView videoView) {
    videoRef = new WeakReference<AdVideoView>(videoView);
    // The Handler binds to the constructing thread's Looper, so construction needs a thread that
    // has one.
    handler = new Handler();
  }

  public void schedule() {
    handler.postDelayed(this, 250L);
  }

  public void run() {
    AdVideoView videoView = videoRef.get();
    if (videoView == null) {
      Log.verbose("The video must be gone, so cancelling the timeupdate task.");
    } else {
      videoView.e();
      handler.postDelayed(this, 250L);
    }
  }
}
