/*
 * Turns a WebView download into an ACTION_VIEW intent for the URL and MIME type and starts it from
 * webView.d() when that activity exists and AdUtil.a accepts the intent; every failure is caught
 * and logged, so the callback never throws.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.google.ads.internal.AdWebView;
import com.google.ads.util.AdUtil;

/**
 * Download listener for the ad WebView. It opens the downloaded URL with a
 * matching Activity, if one exists.
 */
public final class WebViewDownloadListener implements DownloadListener {
    private AdWebView webView;

    public WebViewDownloadListener(AdWebView adWebView) {
        this.webView = adWebView;
    }

    public void onDownloadStart(
            String urlString, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(urlString), mimetype);
            Activity activity = webView.d();
            // When the activity is null or the check fails, nothing starts and nothing is logged.
            if (activity != null && AdUtil.a(intent, activity))
                activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no activity handles the intent; this more specific catch must stay
            // before the Throwable one, which would otherwise make it unreachable and fail
            // compilation.
            Log.debug("Couldn't find an Activity to view url/mimetype: " + urlString + " / " + mimetype);
        } catch (Throwable t) {
            Log.error("Unknown error trying to start activity to view URL: " + urlString, t);
        }
    }
}
