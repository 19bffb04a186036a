/*
 * On MEDIA_INFO_NOT_SEEKABLE, passes the result of c(view, false) to b(view, ...). Every info
 * event returns false, which tells the player the event was not handled.
 */
package unnamed;

import android.media.MediaPlayer;

import com.millennialmedia.android.MillennialMediaView;

public final class InfoListener
implements MediaPlayer.OnInfoListener
{
	private MillennialMediaView view;
	
	public InfoListener( MillennialMediaView view )
	{
		this.view = view;
	}
	
	public final boolean onInfo( MediaPlayer mp, int what, int extra )
	{
		 if( what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE )
	     {
			 MillennialMediaView.b( view, MillennialMediaView.c( view, false ) );
	     }
		 
		 return false;
	}
}
