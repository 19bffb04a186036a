/*
 * Routes each page that starts loading in the overlay's WebView by its URI scheme, matched in any
 * letter case. An mmvideo URL plays a cached video ad if it is downloaded and unexpired. market,
 * sms and geo URLs open an ACTION_VIEW intent, tel URLs open the dialer, and rtsp links or http
 * links ending in .mp4 or .3gp open VideoPlayer. After each of these hand-offs, and after every
 * mmvideo link, the WebView goes back one page. Other http pages and unknown schemes stay loaded
 * and show the bottom bar.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.millennialmedia.android.VideoPlayer;

final class UrlSchemeWebViewClient
extends BaseWebViewClient
{
	private CloseableOverlay overlay;
	
	UrlSchemeWebViewClient(CloseableOverlay overlay)
	{
		super();
		this.overlay = overlay;
	}

	/**
	 * Does nothing when the overlay has no bottom bar; otherwise it makes the bar visible and
	 * enabled.
	 */
	private void showBottomBar()
	{
		Logger.logDebug("Showing and enabling bottom bar");
		if(overlay.bottomBar != null)
		{
			overlay.bottomBar.setVisibility(View.VISIBLE);
			overlay.setBottomBarEnabled(true);
		}
	}
	
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Logger.logWarning("shouldOverrideUrlLoading: " + url);
		// The base class consumes mmsdk: URLs. Any other URL returns false, so the WebView loads
		// it and onPageStarted below receives it.
		return super.shouldOverrideUrlLoading(view, url);
	}

	public final void onPageStarted(WebView view, String url, Bitmap icon)
	{
		Logger.logWarning("onPageStarted: " + url);
		
		if(url != null)
		{
			// The overlay's context must be an Activity, because every branch below launches its
			// intents through it.
			final Activity activity = (Activity) overlay.getContext();
			if(activity == null)
			{
				Logger.logWarning("Activity is null. Returning from click");
				return;
			}
			
			Uri myURI = Uri.parse( url );
			
			// A URL without a scheme, such as a bare path, is left to load as it is.
			if( myURI == null || myURI.getScheme() == null )
			{
				return;
			}

			try
			{	
				if( myURI.getScheme().equalsIgnoreCase( "mmvideo" ) )
				{
					// mmvideo://{videoId}
					String videoId = myURI.getHost();
					if( videoId != null )
					{
						VideoAdData videoAdData = null;
						VideoCacheDatabase videoCacheDatabase = null;
						
						try
						{
							videoCacheDatabase = new VideoCacheDatabase( activity );
							videoAdData = videoCacheDatabase.getVideoAd( videoId );
							videoCacheDatabase.close();
						}
						
						catch( SQLiteException sqle )
						{
							// If the lookup throws, videoAdData stays null, so no player is
							// launched, but goBack below still runs.
							if( videoCacheDatabase != null )
							{
								videoCacheDatabase.close();
							}
						}
						
						// A missing entry, a video that is not yet downloaded, or an expired one
						// launches nothing.
						if( videoAdData != null && videoAdData.isDownloaded( activity ) && ( !videoAdData.isExpired() ) )
						{		
							Intent videoPlayerIntent = new Intent().setClass( activity, VideoPlayer.class );
							videoPlayerIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
							videoPlayerIntent.putExtra( "cached", true );
							videoPlayerIntent.putExtra( "videoId", videoId );
							videoPlayerIntent.putExtra( "adName", videoId );
							
							// With external storage mounted, the id abc123 maps to <external
							// root>/.mmsyscache/abc123/video.dat; otherwise the bare id is set as
							// the data URI.
							if( videoAdData.onExternalStorage && Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) )
							{
								videoPlayerIntent.setData( Uri.parse( Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mmsyscache/" + videoId + "/video.dat" ) );
							}
							
							else
							{
								videoPlayerIntent.setData( Uri.parse( videoId ) );
							}
							
							activity.startActivity( videoPlayerIntent );
						}
					}
					
					// Runs for every mmvideo link, whether or not a video was started, and returns
					// the WebView to the previous page.
					overlay.webView.goBack();
				}
				
				else if( myURI.getScheme().equalsIgnoreCase( "market" ) )
				{
					Logger.logWarning( "Android Market URL, launch the Market Application" );
			
					Intent launchIntent = new Intent(Intent.ACTION_VIEW, myURI);
					launchIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
					activity.startActivity( launchIntent );
					overlay.webView.goBack();
				}
				
				else if( myURI.getScheme().equalsIgnoreCase( "rtsp" ) )
				{	
					Logger.logWarning( "Ignore MalFormedUrlException for RTSP" );
					
					Logger.logWarning( "Video, launch the video player for video at: " + myURI );
					
					Intent videoPlayerIntent = new Intent( activity, VideoPlayer.class );
					videoPlayerIntent.setData( myURI );
					activity.startActivityForResult( videoPlayerIntent, 0 );
					overlay.webView.goBack();
				}
				
				else if( myURI.getScheme().equalsIgnoreCase( "tel" ) )
				{
					Logger.logWarning( "Telephone Number, launch the phone" );
			
					Intent launchIntent = new Intent(Intent.ACTION_DIAL, myURI);
					launchIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
					activity.startActivity( launchIntent );
					
					overlay.webView.goBack();
				}
				
				else if( myURI.getScheme().equalsIgnoreCase( "sms" ) )
				{
					Logger.logWarning( "Text message." );
			
					Intent launchIntent = new Intent(Intent.ACTION_VIEW, myURI);
					launchIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
					activity.startActivity( launchIntent );
					overlay.webView.goBack();
				}
				
				else if( myURI.getScheme().equalsIgnoreCase( "geo" ) )
				{
					Logger.logWarning( "Google Maps" );
			
					Intent launchIntent = new Intent(Intent.ACTION_VIEW, myURI);
					launchIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
					activity.startActivity( launchIntent );
					overlay.webView.goBack();
				}
				
				else if( myURI.getScheme().equalsIgnoreCase( "http" ) && myURI.getLastPathSegment() != null )
				{
					// The suffix test is case sensitive, so a.mp4 plays in VideoPlayer while a.MP4
					// stays in the WebView with the bottom bar.
					if( myURI.getLastPathSegment().endsWith( ".mp4" ) || myURI.getLastPathSegment().endsWith( ".3gp" ) )
					{
						Logger.logWarning( "Video, launch the video player for video at: " + myURI );
						
						Intent videoPlayerIntent = new Intent( activity, VideoPlayer.class );
						videoPlayerIntent.setData( myURI );
						activity.startActivityForResult( videoPlayerIntent, 0 );
						overlay.webView.goBack();
					}
					
					else
					{
						showBottomBar();
					}
				}
				else
				{
					Logger.logWarning("Uncertain about content. Stay in the overlay");
					showBottomBar();
				}
			}
			
			catch( ActivityNotFoundException anfe )
			{
				// Thrown by startActivity when no app handles the intent. The goBack after that
				// call is skipped, so the WebView stays on the URL.
				Log.e( "MillennialMediaSDK", anfe.getMessage() );
			}
		}
	}
}
