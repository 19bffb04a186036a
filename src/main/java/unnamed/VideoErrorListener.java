/*
 * Cleans up after an error in the hidden video started by showVideo. It stops playback, closes the
 * custom view and removes the video frame from the window, each in its own try so one failure does
 * not skip the rest.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.WindowManager;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
	private MobclixWebView webView;
	
	VideoErrorListener(MobclixWebView webView) {
		this.webView = webView;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

		try{
			webView.videoView.stopPlayback();
		}catch(Exception e){}
		try {
			webView.customView.getClass().getMethod("onCustomViewHidden").invoke(webView.customView);
			webView.customView = null;
		} catch (Exception ex) {Log.v("MobclixWebView",ex.toString());}
		try{
			((WindowManager)webView.getActivity().getSystemService(Context.WINDOW_SERVICE)).removeView(webView.videoContainer);
			webView.videoView = null;
			webView.videoContainer = null;
		}catch(Exception e){}
		// Returning true marks the error as handled.
		return true;
	}	
}
