/*
 * Releases the holder's MediaPlayer as soon as playback completes; a released player cannot be
 * started again.
 */
package unnamed;

import android.media.MediaPlayer;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
	private AudioPlayerHolder holder;
	MediaCompletionListener(AudioPlayerHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		this.holder.player.release();
	}
}
