/*
 * Handles downloads started in an ad web view after it has been drawn. The first download before
 * any click is counted as an ad click if two checks on the creative pass. Video MIME types are
 * then opened in an external player. Any exception is swallowed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixAdView;

final class DownloadHandler implements DownloadListener{
	private MobclixWebView webView;

	DownloadHandler(MobclixWebView webView) {
		this.webView = webView;
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		try {
			if (webView.displayed) {
				
				// If either creative check fails, the early return also skips the video handling
				// below.
				if (!webView.clicked && webView.creative != null) {
					if (!webView.creative.a.a()) {
						return;
					}
					if (!Mobclix.L().e(webView.creative.a.c)) {
						return;
					}
					
					// register a click occured
					webView.creative.d = true;
					webView.onClick(webView);
					MobclixAdView.q.put(webView.creative.a.c, System.currentTimeMillis());
				}
				// capture the video intents.
				if (mimetype.equals("video/mp4") || mimetype.equals("video/3gp") ||
						mimetype.equals("video/m4v") ||
						mimetype.equals("video/quicktime")){
					Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
					mediaIntent.setDataAndType(Uri.parse(url),"video/*");
					webView.getActivity().startActivity(mediaIntent);
				}
			}
		} catch (Exception ex) { }
	}
	
}
