/*
 * Copies the player's current video width and height into the view. Only when both are nonzero
 * does it fix the surface holder to that size.
 */
package unnamed;

import android.media.MediaPlayer;

import com.millennialmedia.android.MillennialMediaView;

public final class VideoSizeListener
implements MediaPlayer.OnVideoSizeChangedListener
{
	private MillennialMediaView view;
	
	public VideoSizeListener( MillennialMediaView view )
	{
		this.view = view;
	}

	public final void onVideoSizeChanged( MediaPlayer mp, int width, int height )
	{
		MillennialMediaView.a( view, mp.getVideoWidth() );
		MillennialMediaView.b( view, mp.getVideoHeight() );

		// A zero dimension, which the player reports while the size is unknown, leaves the holder
		// size unchanged.
		if( MillennialMediaView.a( view ) != 0 && MillennialMediaView.b( view ) != 0 )
		{
			view.getHolder().setFixedSize( MillennialMediaView.a( view ), MillennialMediaView.b( view ) );
		}
	}
}
