/*
 * Runs one ad request on its own thread for the ad view held by an AdViewController. run first
 * checks that the view still exists and that view.d is set. It then builds a query URL from view
 * settings, device and display data and VideoCacheManager state, and fetches it with HttpUtils. A
 * MAC-ID cookie in the reply is copied into the static MMAdViewSDK.a, and the body is routed by
 * content type: JSON becomes a VideoAdData, and HTML is either stored on the controller as
 * full-screen launch or transition markup or handed on with its base URL. Each return path clears
 * the controller's fetchingAd flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMAdViewSDK;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

final class AdRequestTask extends Thread {
	private AdViewController adViewController;
	/**
	 * Together with view.y, decides at the HTML step whether the markup is kept as launch markup,
	 * kept as transition markup, or passed to access$600.
	 */
	private boolean fullScreen;

	AdRequestTask(AdViewController adViewController, boolean fullScreen) {
		this.adViewController = adViewController;
		this.fullScreen = fullScreen;
	}

	public final void run() {
		// adViewRef can yield null; then only the flag is cleared and access$300 is not called,
		// since there is no view to pass.
		MMAdView view = (MMAdView) adViewController.adViewRef.get();

		if (view == null) {
			Log.e("MillennialMediaSDK",
					"The reference to the ad view was broken.");
			adViewController.fetchingAd = false;
			return;
		}

		// When view.d is null the request stops before any network work, and access$300 is called
		// here as on the later failure paths.
		if (view.d == null) {
			AdViewController.access$300(adViewController, view);
			Log.e("MillennialMediaSDK",
					"MMAdView found with a null apid. New ad requests on this MMAdView are disabled until an apid has been assigned.");
			adViewController.fetchingAd = false;
			return;
		}

		// The request runs only when MMAdViewSDK.a returns true for the view's context; otherwise
		// the final else branch logs and calls access$300.
		if (MMAdViewSDK.a(view.getContext()) != false) {
			String url;
			String keywordHeaderString = null;
			try {
				String adParams = AdViewController.access$900(adViewController, view);
				String deviceInfo = AdViewController.getDeviceInfo(view.getContext());
				if (view.A) {
					Log.w("MillennialMediaSDK",
							"*********** Advertising test mode is deprecated. Refer to wiki.millennialmedia.com for testing information. ");
				}
				
				// Computed here but appended after the try block, so it lands after every other
				// parameter, including the cache flags.
				keywordHeaderString = AdViewController.access$100(adViewController, view.y);
				DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
				Float densityFloat = Float.valueOf(metrics.density);
				Integer heightPixels = Integer.valueOf(metrics.heightPixels);
				Integer widthPixels = Integer.valueOf(metrics.widthPixels);

				StringBuilder urlStringBuilder = new StringBuilder("http://androidsdk.ads.mp.mydas.mobi/getAd.php5");
				// Each value passed through URLEncoder has its '&', '=' and '/' escaped, so it
				// cannot split the query or shift the later lastIndexOf("/") cut.
				urlStringBuilder.append("?sdkapid="
						+ URLEncoder.encode(view.d, "UTF-8"));

				String deviceId = MMAdViewSDK.f(view.getContext());
				if (deviceId != null) {
					// IDs starting with mmh_ go out as hdid, any other non-null ID as auid, and a
					// null ID sends neither.
					if (deviceId.startsWith("mmh_")) {
						urlStringBuilder.append("&hdid="
								+ URLEncoder.encode(deviceId, "UTF-8"));
					} else {
						urlStringBuilder.append("&auid="
								+ URLEncoder.encode(deviceId, "UTF-8"));
					}
				}

				String mmDeviceId = MMAdViewSDK.c(view.getContext());
				if (mmDeviceId != null) {
					urlStringBuilder.append("&mmdid="
							+ URLEncoder.encode(mmDeviceId, "UTF-8"));
				}

				if (adViewController.userAgent != null) {
					urlStringBuilder.append("&ua="
							+ URLEncoder.encode(adViewController.userAgent, "UTF-8"));
				} else {
					// A missing user agent is still sent, as the literal UNKNOWN, so ua is always
					// present.
					urlStringBuilder.append("&ua=UNKNOWN");
				}

				if (Build.MODEL != null) {
					urlStringBuilder.append("&dm="
							+ URLEncoder.encode(Build.MODEL, "UTF-8"));
				}

				if (Build.VERSION.RELEASE != null) {
					// The release is prefixed with Android, so a release of 4.0 sends
					// dv=Android4.0.
					urlStringBuilder.append("&dv=Android"
							+ URLEncoder
									.encode(Build.VERSION.RELEASE, "UTF-8"));
				}

				// Display values are appended unencoded from toString; e.g. density 1.5 at 800 by
				// 480 pixels gives &density=1.5&hpx=800&wpx=480.
				urlStringBuilder.append("&density=" + densityFloat.toString());
				urlStringBuilder.append("&hpx=" + heightPixels.toString());
				urlStringBuilder.append("&wpx=" + widthPixels.toString());
				// adParams and deviceInfo are appended as returned, with no separator or encoding
				// added, so any & separators have to come from those strings.
				urlStringBuilder.append("&mmisdk="
						+ URLEncoder.encode("4.5.1-12.2.2.a", "UTF-8")
						+ adParams + deviceInfo);
				Context context = view.getContext();
				// Reads the flag that the HTML branch below sets when a reply for the same view.y
				// carries X-MM-Video: true.
				if (VideoCacheManager.getInstance(context).isVideoAvailable(context, view.y)) {
					urlStringBuilder.append("&video=true");
				} else {
					urlStringBuilder.append("&video=false");
				}

				// False when the write-external-storage permission is denied, or when
				// Build.VERSION.SDK is "8" and storage is not mounted; on other SDK values the
				// mount state is not checked.
				if ((view.getContext().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED)
						|| (Build.VERSION.SDK.equalsIgnoreCase("8") && !Environment
								.getExternalStorageState().equals("mounted"))) {
					urlStringBuilder.append("&cachedvideo=false");
				} else {
					urlStringBuilder.append("&cachedvideo=true");
				}
				url = urlStringBuilder.toString();
			} catch (UnsupportedEncodingException e) {
				url = null;
			}

			if (keywordHeaderString != null) {
				url = url + keywordHeaderString;
			}

			Log.i("MillennialMediaSDK", "Calling for an advertisement: "
					+ url);
			HttpResponse response;
			HttpEntity responseEntity;

			try {
				HttpUtils httpUtils = new HttpUtils();
				response = httpUtils.getHttpResponse(url);
				// A null response, an HTTP exception, a null entity and a zero length all end the
				// same way: the flag is cleared, access$300 is called and run returns.
				if (response == null) {
					Log.e("MillennialMediaSDK", "HTTP response is null");
					adViewController.fetchingAd = false;
					AdViewController.access$300(adViewController, view);
					return;
				}

				responseEntity = response.getEntity();
			} catch (Exception e) {
				Log.e("MillennialMediaSDK", "HTTP error: ", e);
				adViewController.fetchingAd = false;
				AdViewController.access$300(adViewController, view);
				return;
			}

			if (responseEntity == null) {
				Log.i("MillennialMediaSDK", "Null HTTP entity");
				adViewController.fetchingAd = false;
				AdViewController.access$300(adViewController, view);
				return;
			}

			long contentLength = responseEntity.getContentLength();
			// getContentLength returns -1 when the length is unknown, so only an explicit zero
			// aborts; unsized replies go on to be read.
			if (contentLength == 0) {
				Log.i("MillennialMediaSDK",
						"Millennial ad return failed. Zero content length returned.");
				adViewController.fetchingAd = false;
				AdViewController.access$300(adViewController, view);
				return;
			}

			// Pick the MAC-ID value out of the Set-Cookie headers
			Header macIdResponse[] = response.getHeaders("Set-Cookie");
			// E.g. "MAC-ID=abc123; Path=/" gives start 0 and end 13, so substring(7, 13) stores
			// abc123. A value with no ';' after the name is skipped, and when several cookies
			// match, the last one wins.
			for (int i = 0; i < macIdResponse.length; i++) {
				String macIdValue = macIdResponse[i].getValue();
				int startIndex = macIdValue.indexOf("MAC-ID=");
				if (startIndex >= 0) {
					int endIndex = macIdValue.indexOf(";", startIndex);
					if (endIndex > startIndex) {
						MMAdViewSDK.a = macIdValue.substring(startIndex + 7,
								endIndex);
					}
				}
			}

			Header contentType = responseEntity.getContentType();
			// A missing content type calls access$300 but does not return; the flag is cleared at
			// the end of run.
			if (contentType == null) {
				Log.i("MillennialMediaSDK",
						"Millennial ad return failed. HTTP Header is null.");
				AdViewController.access$300(adViewController, view);
			} else if (contentType.getValue() != null) {
				if (contentType.getValue().equalsIgnoreCase("application/json")) {
					VideoAdData videoAdData;
					try {
						String jsonContent = HttpUtils.convertStreamToString(responseEntity
								.getContent());
						videoAdData = new VideoAdData(jsonContent);
						Log.i("MillennialMediaSDK", "Current environment: "
								+ Environment.getExternalStorageState());
						// storageMounted is only ever set to true here; otherwise it keeps the
						// value VideoAdData gave it.
						if (Environment.getExternalStorageState().equals(
								"mounted")) {
							videoAdData.storageMounted = true;
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
						Log.i("MillennialMediaSDK",
								"Millennial ad return failed. Invalid response data.");
						adViewController.fetchingAd = false;
						AdViewController.access$300(adViewController, view);
						return;
					} catch (IOException e) {
						e.printStackTrace();
						Log.i("MillennialMediaSDK",
								"Millennial ad return failed. "
										+ e.getMessage());
						adViewController.fetchingAd = false;
						AdViewController.access$300(adViewController, view);
						return;
					}

					// An invalid VideoAdData is dropped: neither access$500 nor access$300 is
					// called.
					if (videoAdData.isValid()) {
						Log.i("MillennialMediaSDK",
								"Cached video ad JSON received: "
										+ videoAdData.json);
						AdViewController.access$500(adViewController, videoAdData, fullScreen);
					}
				} else if (contentType.getValue().equalsIgnoreCase("text/html")) {
					// A reply with X-MM-Video equal to true, ignoring case, records video
					// availability for view.y, which later requests send as &video=true.
					Header header = response.getFirstHeader("X-MM-Video");
					if (header != null
							&& header.getValue().equalsIgnoreCase("true")) {
						Context context = view.getContext();
						VideoCacheManager.getInstance(context).setVideoAvailable(context, view.y);
					}

					try {
						// Only full-screen tasks whose view.y matches MMFullScreenAdLaunch or
						// MMFullScreenAdTransition, ignoring case, keep the markup on the
						// controller with a timestamp; all other HTML goes to access$600.
						if (fullScreen
								&& view.y
										.equalsIgnoreCase("MMFullScreenAdLaunch")) {
							adViewController.launchAdHtml = HttpUtils.convertStreamToString(responseEntity.getContent());
							// The base URL is everything up to and including the last '/', e.g.
							// a/b/getAd.php5?x=1 gives a/b/.
							AdViewController
									.access$1200(adViewController,
											url.substring(0,
													url
															.lastIndexOf("/") + 1));
							adViewController.launchAdTime = System.currentTimeMillis();
							AdViewController.access$1300(adViewController, view);
							AdViewController.access$400(adViewController, view,
									true);
						} else if (fullScreen
								&& view.y
										.equalsIgnoreCase("MMFullScreenAdTransition")) {
							adViewController.transitionAdHtml = HttpUtils.convertStreamToString(responseEntity.getContent());
							AdViewController
									.access$1600(adViewController,
											url.substring(0,
													url
															.lastIndexOf("/") + 1));
							adViewController.transitionAdTime = System.currentTimeMillis();
							AdViewController.access$1300(adViewController, view);
							AdViewController.access$400(adViewController, view,
									true);
						} else {
							AdViewController.access$600(adViewController, HttpUtils.convertStreamToString(responseEntity
									.getContent()), url.substring(0, url.lastIndexOf("/") + 1), view);
						}
					} catch (IOException e1) {
						// A failed body read calls access$300 without returning, so the flag is
						// cleared below.
						Log.e("MillennialMediaSDK",
								"Exception raised in HTTP stream: ", e1);
						AdViewController.access$300(adViewController, view);
					}
				} else {
					Log.i("MillennialMediaSDK",
							"Millennial ad return failed. Invalid mime type returned.");
					AdViewController.access$300(adViewController, view);
				}
			} else {
				Log.i("MillennialMediaSDK",
						"Millennial ad return failed. HTTP Header value null.");
				AdViewController.access$300(adViewController, view);
			}
		} else {
			Log.i("MillennialMediaSDK",
					"No network available, can't call for ads.");
			AdViewController.access$300(adViewController, view);
		}
		// Clears the flag on the paths that fall through instead of returning.
		adViewController.fetchingAd = false;
	}
}
