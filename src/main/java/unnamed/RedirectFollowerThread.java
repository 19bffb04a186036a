/*
 * Follows HTTP redirects by hand for the URL placed in the public url field before start. It
 * leaves the last requested URL in resolvedUrl and the last Content-Type in contentType, for the
 * caller to read after the thread ends.
 */
package unnamed;

import com.millennialmedia.android.VideoPlayer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class RedirectFollowerThread extends Thread
{

	public String url;
	public String resolvedUrl;
	public String contentType;
	
	private String placeholder = null;
	
	public RedirectFollowerThread(VideoPlayer videoPlayer)
	{
	}

	
	public final void run()
	{
		contentType = null;
		resolvedUrl = url;
		try
		{
			int responseCode;
			// Follow redirects by hand until a non-3xx response arrives
			do
			{
				// Each pass records the URL it requests and takes Location as the next one; e.g. a
				// 302 to X and then a 200 at X leaves resolvedUrl as X.
				resolvedUrl = url;
				URL videoUrl = new URL(url);
				// setFollowRedirects is static, so turning it off affects every HttpURLConnection
				// in the process.
				HttpURLConnection.setFollowRedirects(false);
				HttpURLConnection srcCon = (HttpURLConnection)videoUrl.openConnection();
				srcCon.setRequestMethod("GET");
				srcCon.connect();
				url = srcCon.getHeaderField("Location");
				contentType = srcCon.getHeaderField("Content-Type");
				responseCode = srcCon.getResponseCode();
				Logger.logDebug("Response Code:" + srcCon.getResponseCode() + " Response Message:" + srcCon.getResponseMessage());
				Logger.logDebug("urlString: " + url);
			} while (responseCode >= 300 && responseCode < 400);
			return;
		}
		catch (MalformedURLException e)
		{
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
