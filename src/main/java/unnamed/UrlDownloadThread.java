/*
 * Makes a single HttpUtils.sendRequest call with a URL, file name and overwrite flag on its own
 * thread; any exception is printed and the thread ends.
 */
package unnamed;

public final class UrlDownloadThread extends Thread
{
	private String url;
	private String fileName;
	private boolean overwrite;

	public UrlDownloadThread(String url, String fileName, boolean overwrite)
	{
		this.url = url;
		this.fileName = fileName;
		this.overwrite = overwrite;
	}
	
	
	public final void run()
	{
		HttpUtils httpUtils = new HttpUtils();
		try
		{
			httpUtils.sendRequest(url, fileName, overwrite);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
