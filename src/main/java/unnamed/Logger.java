/*
 * Static helpers for WebView setup: density scaling, UTF-8 URL encoding, cache, storage and zoom
 * settings, and reading the platform SDK level, plus a ValueProvider whose value is always
 * ProvidedValues.DEFAULT_VALUE. logWarning and logDebug discard their messages.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebSettings;

import com.google.ads.l$a;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Logger
        implements ValueProvider
{

    Logger() {}

    public static void logWarning(String message) {
        // Intentionally does nothing.
    }


    public static void logDebug(String message) {
        // Intentionally does nothing.
    }


    /** Divides a length by the density when the app supports screen densities. */
  public static int scaleForCompat(Context context, float density, int dimen) {
    // Only apps flagged as supporting screen densities get scaled: dimen 101 with density 2.0
    // gives 50.5, which the int cast truncates to 50. Other apps get dimen back unchanged.
    if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES)
        != 0) {
      return (int) (dimen / density);
    }
    return dimen;
  }


    public static String urlEncode(String s) {
    try {
      // Uses form encoding, so for example "a b&c" becomes "a+b%26c".
      return URLEncoder.encode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // UTF-8 should always be supported.
      throw new AssertionError("URL encoding failed for: " + s);
    }
  }


    /** Sets up general WebView settings. */
    public static void configureWebSettings(WebSettings webSettings,
                                       com.google.ads.m subObjects) {
        Context context = (Context) subObjects.d.a();
        l$a adMobDiskCacheSubObjects = (l$a) ((com.google.ads.l) subObjects.a.a()).a.a();

        webSettings.setAppCacheEnabled(true);

        // The cache size is unboxed from the Long, so a null stored value throws
        // NullPointerException here.
        webSettings.setAppCacheMaxSize((Long) adMobDiskCacheSubObjects.f.a());
        webSettings.setAppCachePath(new File(context.getCacheDir(),
                "admob").getAbsolutePath());

        webSettings.setDatabaseEnabled(true);   // Webview databases
        webSettings.setDatabasePath(
                context.getDatabasePath("admob").getAbsolutePath());

        webSettings.setDomStorageEnabled(true); // HTML5 DOM storage

        webSettings.setSupportZoom(true);

        // Zoom is handled by the WebView itself while its on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }


    /** Gets the version number for the SDK. */
  public static int getSdkVersion() {
    int sdkVersion;
    try {
      // A non-numeric SDK string yields 0, and the warning is lost because logWarning does
      // nothing.
      sdkVersion = Integer.parseInt(Build.VERSION.SDK);
    } catch (NumberFormatException nfe) {
      sdkVersion = 0;
      logWarning("Invalid version number: " + Build.VERSION.SDK);
    }
    return sdkVersion;
  }


    @Override
    public final Object getValue()
    {
        return ProvidedValues.DEFAULT_VALUE;
    }

}
