/*
 * Runs once the MediaPlayer is prepared. It passes 2 to c(view), calls onPrepared on whatever
 * c(view) returns and enables whatever e(view) returns. It then stores the video width and height
 * through a and b, applies any pending seek, and decides whether to start playback.
 */
package unnamed;

import android.media.MediaPlayer;

import com.millennialmedia.android.MillennialMediaView;

public final class PreparedListener
implements MediaPlayer.OnPreparedListener
{
	private MillennialMediaView view;
	
	public PreparedListener( MillennialMediaView view )
	{
		this.view = view;
	}

	public final void onPrepared( MediaPlayer mp )
	{
	    // state 2: prepared
	    MillennialMediaView.c( view, 2 );
	    
	    MillennialMediaView.a( view, MillennialMediaView.b( view, MillennialMediaView.c( view, true ) ) );

	    if( MillennialMediaView.c( view ) != null )
	    {
	    	MillennialMediaView.c( view ).onPrepared( MillennialMediaView.d( view ) );
	    }

	    if( MillennialMediaView.e( view ) != null )
	    {
	    	MillennialMediaView.e( view ).setEnabled( true );
	    }

	    MillennialMediaView.a( view, mp.getVideoWidth() );
	    MillennialMediaView.b( view, mp.getVideoHeight() );
	    
	    int seekPosition = MillennialMediaView.f( view );
	    
	    // A value of zero skips seeking; a nonzero value such as 4000 is passed to seekTo before
	    // playback is considered.
	    if( seekPosition != 0 )
	    {
	    	view.seekTo( seekPosition );
	    }

	    if( MillennialMediaView.a( view ) != 0 && MillennialMediaView.b( view ) != 0 )
	    {
	    	view.getHolder().setFixedSize( MillennialMediaView.a( view ), MillennialMediaView.b( view ) );
	    	
	    	// Playback starts here only when g and h match the width and height stored through a
	    	// and b and i equals 3.
	    	if( MillennialMediaView.g( view ) == MillennialMediaView.a( view ) && MillennialMediaView.h( view ) == MillennialMediaView.b( view ) )
	    	{
	    		// target state 3: playing
	    		if( MillennialMediaView.i( view ) == 3 )
	    		{
	    			view.start();

	    			if( MillennialMediaView.e( view ) != null )
	    			{
	    				MillennialMediaView.e( view ).show();
	    			}
	    		}

	    		else if( !view.isPlaying() && ( seekPosition != 0 || view.getCurrentPosition() > 0 ) )
	    		{
	    			if( MillennialMediaView.e( view ) != null )
	    			{
	    				MillennialMediaView.e( view ).show( 0 );
	    			}
	    		}
	        }
	    }

	    else if( MillennialMediaView.i( view ) == 3 )
	    {
	    	view.start();
	    }
	}
}
