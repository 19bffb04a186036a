/*
 * Makes one HttpUtils.sendRequest call with the view's e field, a URL and a cache flag on its own
 * thread, so the caller is not blocked; any exception is printed and dropped.
 */
package unnamed;

import com.millennialmedia.android.MMAdView;

public final class AdUrlFetchThread extends Thread
{
	private MMAdView view;
	private String url;
	private boolean cacheEnabled;
	
	public AdUrlFetchThread(MMAdView view, String urlString, boolean cacheEnabled)
	{
		this.view = view;
		this.url = urlString;
		this.cacheEnabled = cacheEnabled;
	}

	public final void run()
	{
		HttpUtils httpUtils = new HttpUtils();
		try
		{
			httpUtils.sendRequest(view.e, url, cacheEnabled);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
