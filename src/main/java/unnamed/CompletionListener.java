/*
 * When the media player finishes, passes 5 to c and d on the view and calls hide on whatever
 * e(view) returns if it is not null. It then passes d(view) to the onCompletion method of whatever
 * j(view) returns, when that is not null.
 */
package unnamed;

import android.media.MediaPlayer;

import com.millennialmedia.android.MillennialMediaView;

public final class CompletionListener
implements MediaPlayer.OnCompletionListener
{
	private MillennialMediaView view;
	
	public CompletionListener( MillennialMediaView view )
	{
		this.view = view;
	}

	public final void onCompletion( MediaPlayer mp )
	{
		// state 5: playback completed
		MillennialMediaView.c( view, 5 );
		MillennialMediaView.d( view, 5 );

		if( MillennialMediaView.e( view ) != null )
	    {
	    	MillennialMediaView.e( view ).hide();
	    }

		if( MillennialMediaView.j( view ) != null )
	    {
	    	MillennialMediaView.j( view ).onCompletion( MillennialMediaView.d( view ) );
	    }
	}
}
