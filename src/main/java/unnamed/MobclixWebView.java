/*
 * Shows one ad page, built either for a creative or for an ad container; configure() sets up its
 * settings, clients, script bridge, touch handling and download handler. Ad HTML is written to a
 * cache file by loadHtml and then opened by loadAd. The flags displayed, loadPending and clicked
 * track the ad: onDraw sets the first two on the first draw and tells the bridge, onClick sets
 * clicked, and reset clears the flags, history, cache and temp file so the view can be reused.
 * Below API 11, once the ad has been drawn, loadUrl follows each page load with a bootstrap mraid
 * script.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.mobclix.android.sdk.Mobclix;
import com.mobclix.android.sdk.MobclixBrowserActivity;
import com.mobclix.android.sdk.MobclixCreative;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixJavascriptInterface;
import com.mobclix.android.sdk.MobclixWebChromeClient;
import com.mobclix.android.sdk.MobclixWebViewClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MobclixWebView extends WebView implements View.OnClickListener, View.OnTouchListener{
	public MobclixCreative creative = null;
	public MobclixFullScreenAdView fullScreenAdView = null;

	public AdContainer adContainer = null;
	
	private String adUnitType = "";
	
	/**
	 * displayed and loadPending are set on the first draw and clicked on the first click; reset
	 * clears all four.
	 */
	public boolean finished = false;
	public boolean displayed = false;
	boolean loadPending = false;
	public boolean clicked = false;
	
	public MobclixJavascriptInterface javascriptInterface = null;
	MobclixWebChromeClient chromeClient = null;
	
	/**
	 * Cache file holding the last HTML given to loadHtml; loadAd opens it and reset deletes it.
	 */
	private File tempFile = null;
	
	/**
	 * Callback from a custom-view request; its onCustomViewHidden method is called by reflection
	 * to close the custom view.
	 */
	public Object customView = null;
	FrameLayout videoContainer = null;
	VideoView videoView = null;
	boolean videoShowing = false;
	
	// Distance a touch may move before it no longer counts as a click.
	private final float touchSlop = 20.0F * this.getResources().getDisplayMetrics().density;
	/**
	 * Set once a move drifts more than touchSlop from the down point. For example, at density 1.5
	 * the slop is 30 px, so a 31 px move on either axis sets it and the following up is not a
	 * click.
	 */
	private boolean moved = false;
	private float downX = 0.0F, downY = 0.0F;
	
	/**
	 * The view starts with the application context; configure then points mContext at the hosting
	 * activity. In this form the chrome client is set up by configure only below API 12.
	 */
	public MobclixWebView(MobclixCreative creative) {
		super(creative.a.getContext().getApplicationContext());
		this.creative = creative;
		
		javascriptInterface = new MobclixJavascriptInterface(this, false);
		adUnitType = creative.a.c();
		configure();	
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Container form: the container is stored in the bridge's field b, which getAdContext then
	 * prefers. Zoom is enabled and the chrome client is always set up.
	 */
	public MobclixWebView(AdContainer adContainer, String adUnitType) {
		super(adContainer.getContext().getApplicationContext());
		this.adContainer = adContainer;
		
		javascriptInterface = new MobclixJavascriptInterface(this, true);
		javascriptInterface.b = adContainer;
		
		this.adUnitType = adUnitType;
		configure();
		
		WebSettings webSettings = getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		initChromeClient();
	}
	
	
	/**
	 * Writes the html in the platform default charset into the mobclix folder under the cache dir,
	 * replacing any file of the same name. I/O errors are swallowed, so the returned File may name
	 * a file that was not written.
	 */
	private File writeTempFile(String tempFilename, String html) {
		File tempFile = null;
		try {
			File filesDir = new File(this.getContext().getCacheDir(),"mobclix");
			if(!filesDir.exists()){
				filesDir.mkdir();
			}
			tempFile = new File(filesDir, tempFilename);
			FileOutputStream writer = new FileOutputStream(tempFile);
			writer.write(html.getBytes());
			writer.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return tempFile;
	}
	
	@SuppressWarnings("unchecked")
	private void configure() {
		// Build.VERSION.SDK is the API level as a string, and every version check in this class
		// parses it the same way.
		int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
		// Below API 12 the chrome client is set up here; on newer levels the creative form waits
		// for onClick or onDraw to set it up.
		if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB_MR1) {
			initChromeClient();
		}
		// The view handles its own clicks and touches; onTouch turns a tap without movement into
		// onClick.
		this.setOnClickListener(this);
		this.setOnTouchListener(this);
		this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Below API 17 every public method of the bridge, reflection included, is open to the ad's script.
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			this.addJavascriptInterface(javascriptInterface, "MOBCLIX");
		}
		// Configure settings.
		final WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		// The ad page is loaded from a file; its script may not read other local files.
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		webSettings.setPluginsEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		@SuppressWarnings("rawtypes")
		Class[] settingsClasses = WebSettings.class.getClasses();
		
		// enable local storage.
		Class<?> argClass = null;
	    // Boolean.TYPE is the primitive boolean class, needed to find the setters below by their
	    // exact signature.
	    try {
	        argClass = Boolean.TYPE;
	    } catch (Exception e) {
	    }
	    // DOM storage and geolocation are enabled by reflection, so the code still runs where
	    // these setters are absent; a missing method is simply ignored.
	    try {
	    	Class[] wsArgClasses =
	        new Class[] { argClass};
	    	java.lang.reflect.Method setDomStorageEnabled = WebSettings.class.getMethod(
	                "setDomStorageEnabled",
	                wsArgClasses);
	    	setDomStorageEnabled.invoke(webSettings, true);
	    } catch (Exception ex) {
	    }
	    //enable js geolocation
	    try {
	    	Class[] wsArgClasses =
	        new Class[] { argClass};
	    	java.lang.reflect.Method setGeolocationEnabled = WebSettings.class.getMethod(
	                "setGeolocationEnabled",
	                wsArgClasses);
	    	setGeolocationEnabled.invoke(webSettings, true);
	    } catch (Exception ex) {
	    }
	    
		// Finds the nested PluginState enum by name and sets it to OFF by reflection, in addition
		// to setPluginsEnabled(false) above; any failure is ignored.
		if (settingsClasses != null) {
            Class<?> psClass = null;
            for (int i = 0; i < settingsClasses.length; i++) {
                if (settingsClasses[i].getName().equals("android.webkit.WebSettings$PluginState")) {
                    psClass = settingsClasses[i];
                }
            }
            if (psClass != null) {
                Object psOff = null;
                try {
                    psOff = psClass.getField("OFF").get(null);
                    Class[] wsArgClasses = new Class[] { psClass };
                    java.lang.reflect.Method setPluginState = WebSettings.class.getMethod("setPluginState", wsArgClasses);
                    setPluginState.invoke(webSettings, psOff);
                } catch (Exception e) {
                }
            }
        }
		/* ---- end settings config ---- */

		this.setFocusable(true);
		// Asks parent views not to intercept touch events, so the ad page receives its gestures.
		this.requestDisallowInterceptTouchEvent(true);
		//set webview proper
		if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB) {
			setWebViewClient(new MobclixWebViewClient(this));
		} else {
			try {
				setWebViewClient(Class.forName("com.mobclix.android.sdk.MobclixWebViewClientSdk11").asSubclass(WebViewClient.class).getConstructor(MobclixWebView.class).newInstance(this));
			} catch (Exception ex) {
			}
		}
		this.setDownloadListener(new DownloadHandler(this));
		
		// Point the view's context at the hosting activity.
		try {
			java.lang.reflect.Field mContext = View.class.getDeclaredField("mContext");
			mContext.setAccessible(true);
			// getActivity reads creative, fullScreenAdView or adContainer, and each constructor
			// sets one of them before calling configure.
			mContext.set(this,this.getActivity());
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Creates the chrome client only once, choosing its class by API level: below 5 the base
	 * class, below 7 the Sdk5 variant, otherwise the Sdk7 variant, with both variants loaded by
	 * name. For a full-screen or container ad it then passes the client a value from the browser
	 * activity that hosts the parent layout. The client is installed on every call, and it stays
	 * null if reflective construction failed.
	 */
	@SuppressWarnings("unchecked")
	private void initChromeClient() {
		if (chromeClient == null) {
			int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
			if (currentapiVersion < Build.VERSION_CODES.ECLAIR) {
				chromeClient = new MobclixWebChromeClient(this,creative);
			} else if (currentapiVersion < Build.VERSION_CODES.ECLAIR_MR1) {
				try {
					chromeClient = Class.forName("com.mobclix.android.sdk.MobclixWebChromeClientSdk5").asSubclass(MobclixWebChromeClient.class).getConstructor(MobclixWebView.class, MobclixCreative.class).newInstance(this, creative);
				} catch (Exception ex) {
				}
			} else {
				try {
					chromeClient = Class.forName("com.mobclix.android.sdk.MobclixWebChromeClientSdk7").asSubclass(MobclixWebChromeClient.class).getConstructor(MobclixWebView.class, MobclixCreative.class).newInstance(this, creative);
				} catch (Exception ex) {
				}
			}
			try {
				if (fullScreenAdView != null) {
					chromeClient.a(((MobclixBrowserActivity)((RelativeLayout)this.getParent()).getContext()).a());
				} else if (adContainer != null) {
					chromeClient.a(((MobclixBrowserActivity)((RelativeLayout)this.getParent()).getContext()).a());
				}
			}
			catch (Exception e){
			}
		}
		this.setWebChromeClient(chromeClient);
	}
	
	/**
	 * Returns the activity from the first non-null of creative, full-screen view and container by
	 * casting its context; if all three are null it throws NullPointerException.
	 */
	public final Activity getActivity() {
		if(creative != null){
			return (Activity) creative.a.getContext();
		} else if(fullScreenAdView != null){
			return fullScreenAdView.a();
			} else {
			return (Activity) adContainer.getContext();
		}
	}

	/**
	 * Uses the frame's focused child as the video view. Below API 9, playback is stopped and the
	 * custom view is closed at once. Otherwise an error listener is attached, a fixed URI is set,
	 * and the frame is added to the window at 1 by 1 pixels with zero layout size. If that
	 * playback errors, VideoErrorListener stops it, closes the custom view and removes the frame.
	 */
	public final void showVideo(View view) {
		videoContainer = ((FrameLayout)view);
		videoView = (VideoView) videoContainer.getFocusedChild();
		int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
		if(currentapiVersion < Build.VERSION_CODES.GINGERBREAD){
			videoView.stopPlayback();
			try {
				customView.getClass().getMethod("onCustomViewHidden").invoke(customView);
				customView = null;
			} catch (Exception ex) {}
		}else{
			 videoView.setOnErrorListener(new VideoErrorListener(this));
		    videoView.setVideoURI(Uri.parse("http://a.mobclix.com/fail"));
		    videoContainer.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
		    ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).addView(videoContainer, new WindowManager.LayoutParams(1,1));
		    videoView.setMediaController(null);
		    videoShowing = true;
		}
	}
	
	/**
	 * Below API 12, this view and the custom view are handed over through soft references on the
	 * object returned by L(), and a browser activity is started with type html5Video to show them.
	 * From API 12 the custom view is closed at once. In both cases the callback is kept so it can
	 * be closed later.
	 */
	public final void setCustomView(View view, Object callback) {
		int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
		if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB_MR1) {
			Mobclix.L().r = new SoftReference<MobclixWebView>(this);
			Mobclix.L().s = new SoftReference<View>(view);
			Intent intent = new Intent();
			String contextPackage = getContext().getPackageName();
			intent.setClassName(contextPackage, MobclixBrowserActivity.class.getName())
					.putExtra(contextPackage + ".type", "html5Video");
			getContext().startActivity(intent);
		} else {
			try {
				callback.getClass().getMethod("onCustomViewHidden").invoke(callback);
			} catch (Exception ex) {}
		}
		customView = callback;
	}

	/**
	 * Clearing the other two references sends getActivity down the creative branch and stops
	 * initChromeClient from passing the client an activity value.
	 */
	public final void setCreative(MobclixCreative creative) {
		this.creative = creative;
		this.fullScreenAdView = null;
		this.adContainer = null;
	}
	
	/**
	 * Only writes the file. The name carries the current time in milliseconds, e.g.
	 * mobclix_temp_1000.html at time 1000. loadAd must be called afterwards to show it.
	 */
	public final void loadHtml(String html) {
		tempFile = writeTempFile("mobclix_temp_" + System.currentTimeMillis() + ".html", html);
	}
	
	/**
	 * Prefers the context of the container held in the bridge's field b; without one it falls back
	 * to the activity.
	 */
	public final Context getAdContext() {
		Context adContext = getActivity();
		if (javascriptInterface != null && javascriptInterface.b != null) {
			adContext = javascriptInterface.b.getContext();
		}
		return adContext;
	}
	
	public final MobclixJavascriptInterface getJavascriptInterface() {
		return javascriptInterface;
	}
	final String getAdUnitType() {
		return adUnitType;
	}
	
	
	/**
	 * Builds a bootstrap where window.mraid queues listeners in tmpListeners. On the first
	 * getState or addEventListener call it appends one script tag whose src comes from D(), and
	 * jsLoading stops a second load. _mcIsExpanded is true for a full-screen or container ad, or
	 * when the bridge's c flag is set. The script is also written to mraid.js in the cache folder.
	 */
	public final synchronized String getMraidScript() {
		StringBuffer js = new StringBuffer();
		js.append("window.mraid={jsLoading:false,tmpListeners:{},_mcIsExpanded:");
		if (fullScreenAdView != null || adContainer != null || javascriptInterface.c) {
			js.append("true");
		} else {
			js.append("false");
		}
		js.append(",mcAdUnitType:'");
		js.append(adUnitType);
		js.append("',getState:function(){this.loadjs();return \"loading\";},loadjs:function(){if (!this.jsLoading){this.jsLoading = true;var objJS = document.createElement('script'); objJS.setAttribute('type', 'text/javascript');objJS.setAttribute('src', '");
		js.append(Mobclix.L().D());
		js.append("');document.getElementsByTagName('head')[0].appendChild(objJS);}},addEventListener:function(event, func){if (event && func){if (!this.tmpListeners[event]) this.tmpListeners[event] = new Array();this.tmpListeners[event].push(func);}this.loadjs();}};window.isMobclix=true;");
		writeTempFile("mraid.js", js.toString());
		return js.toString();
	}
	
	/**
	 * Below API 11, a url without javascript: is followed by loading the bootstrap as a
	 * javascript: url, but only once onDraw has set loadPending. That second call contains
	 * javascript:, so it builds no further bootstrap and does not recurse again. Exceptions are
	 * swallowed.
	 */
	@Override
	public void loadUrl(String url) {
		try {
			if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
				String reattachScript = null;
				if ( !url.contains("javascript:") ) {
					reattachScript = "javascript:" + getMraidScript();
				}
				
				super.loadUrl(url);
				
				if (reattachScript != null && loadPending) {
					this.loadUrl(reattachScript);
				}
			} else {
				super.loadUrl(url);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Opens the file written by loadHtml. If loadHtml never ran, tempFile is null and the
	 * resulting exception is only logged.
	 */
	public final void loadAd() {
		try {
			loadUrl("file://" + tempFile.getAbsolutePath());
		} catch (Exception ex) {
			Log.v("MobclixWebView", "Error loading ad: ", ex);
		}
	}
	
	/**
	 * Pauses inline HTML5 video through the web view's hidden video proxy field by reflection; if
	 * the field or class is absent, nothing happens.
	 */
	public final void pauseVideo() {
		try {
			Field fieldForVideo = WebView.class.getDeclaredField("mHTML5VideoViewProxy");
			fieldForVideo.setAccessible(true);
			Object html5VideoViewProxy = fieldForVideo.get(this);
			Method pauseMethod = Class.forName("android.webkit.HTML5VideoViewProxy").getDeclaredMethod("pause");
			pauseMethod.setAccessible(true);
			pauseMethod.invoke(html5VideoViewProxy);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns the view to a blank state for reuse. From API 12 the chrome client is dropped, so a
	 * later click or full-screen draw builds a new one.
	 */
	public final void reset() {
		this.scrollTo(0, 0);

		// Stop loading or viewing an old ad.
		this.clearHistory();
		this.clearCache(false);
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			setWebChromeClient(null);
			chromeClient = null;
		}
		javascriptInterface.reset();
		finished = false; displayed = false; loadPending = false; clicked = false;
		// loadPending is already false at this point, so below API 11 this blank load injects no
		// bootstrap script.
		loadUrl("about:blank");
		
		// Clean up the temp file.
		if (tempFile != null && tempFile.exists()) {
			tempFile.delete();
		}
	}
	
	/**
	 * Only the first click sends notices: a full-screen view gets c(), otherwise the creative gets
	 * i() and the chrome client is set up, and creative.c.a() then runs. clicked is set even if
	 * these throw, so a failed notice is not retried.
	 */
	@Override
	public void onClick(View me) {
		try {
			if (!clicked) {
				if (fullScreenAdView != null) {
					fullScreenAdView.c();
				} else if (creative != null) {
					creative.i();
					initChromeClient();
				}
				creative.c.a();
			}
		} catch (Exception ex) {

		}
		clicked = true;
	}
	
	/**
	 * On the first draw it marks the ad displayed and loadPending, sets up the chrome client for a
	 * full-screen ad and calls adDidDisplay on the bridge; later draws add nothing.
	 */
	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		if(!this.displayed){
			displayed = true;
			loadPending = true;
			try {
			if(this.fullScreenAdView != null){
				initChromeClient();
			} } catch (Exception ex) { }
			if(this.javascriptInterface != null){
				this.javascriptInterface.adDidDisplay();
			}
		}
	}
	
	/**
	 * Returns false for every event so the web view still handles it. A click is reported only on
	 * an up event whose gesture never went beyond touchSlop on either axis since the down.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if(!moved){
				this.onClick(this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if((Math.abs(event.getX() - downX) > touchSlop) ||
				(Math.abs(event.getY() - downY) > touchSlop )) {
				moved = true;
			}
			break;
		default:
			break;
		}
		return false;
	}
	
	
}
