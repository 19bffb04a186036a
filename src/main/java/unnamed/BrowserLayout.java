/*
 * Builds a full-screen in-app browser view from a JSON string with the keys url, cachedHTML and
 * browserType. Each key falls back to its own default when it is missing, and text that is not
 * JSON only resets the URL, leaving the other two fields at their initial values. The WebView gets
 * JavaScript, a client that decides where navigation goes, and a chrome client that drives the
 * activity's progress bar. With browserType minimal, a round close button is laid over the
 * top-left corner, and any failure during construction finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixBrowserActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class BrowserLayout extends RelativeLayout
{
	private WebView webView;
	private String url;
	/**
	 * Empty means url is loaded over the network; otherwise this HTML is shown with url as its
	 * base.
	 */
	private String cachedHtml = "";
	private String browserType = "standard";

	MobclixBrowserActivity browserActivity;
	Activity activity;

	public BrowserLayout(MobclixBrowserActivity browserActivity,
			Activity activity, String urlString)
	{
		super(activity);
		this.browserActivity = browserActivity;

		try
		{
			this.activity = activity;

			try
			{
				JSONObject json = new JSONObject(urlString);

				try
				{
					this.url = json.getString("url");
				}
				catch (Exception e)
				{
					// A missing url key falls back to a fixed default address.
					this.url = "http://www.mobclix.com";
				}

				try
				{
					this.cachedHtml = json.getString("cachedHTML");
				}
				catch (Exception e)
				{
					this.cachedHtml = "";
				}

				try
				{
					this.browserType = json.getString("browserType");
				}
				catch (Exception e)
				{
					this.browserType = "standard";
				}
			}
			catch (JSONException e)
			{
				this.url = "http://www.mobclix.com";
			}

			this.webView = new WebView(activity);
			browserActivity.setProgressBarVisibility(true);
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.setWebViewClient(new BrowserWebViewClient(this));
			this.webView.setWebChromeClient(new BrowserChromeClient(this));
			this.webView.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			// Cached HTML is rendered with url as its base, so relative links and resources
			// resolve against that address.
			if (this.cachedHtml.equals(""))
			{
				this.webView.loadUrl(this.url);
			}
			else
			{
				this.webView.loadDataWithBaseURL(this.url, this.cachedHtml,
						"text/html", "utf-8", null);
			}
			this.addView(this.webView);
			if (this.browserType.equals("minimal"))
			{
				LayoutParams layoutParams = new LayoutParams(
						MobclixBrowserActivity.a(browserActivity, 30),
						MobclixBrowserActivity.a(browserActivity, 30));
				layoutParams.setMargins(MobclixBrowserActivity.a(browserActivity, 5),
						MobclixBrowserActivity.a(browserActivity, 5), 0, 0);
				ImageView closeButton = new ImageView(
						browserActivity);
				closeButton.setLayoutParams(layoutParams);
				closeButton
						.setImageResource(android.R.drawable.ic_notification_clear_all);
				// An arc from 0 sweeping 360 degrees is a full circle, drawn behind the clear
				// icon.
				ShapeDrawable button = new ShapeDrawable(new ArcShape(0, 360));
				button.setPadding(MobclixBrowserActivity.a(browserActivity, -7), MobclixBrowserActivity.a(browserActivity, -7),
						MobclixBrowserActivity.a(browserActivity, -7), MobclixBrowserActivity.a(browserActivity, -7));
				closeButton.setBackgroundDrawable(button);
				closeButton.setOnClickListener(new BrowserCloseListener(this));
				this.addView(closeButton);
			}
		}
		catch (Exception e)
		{
			// Closes activity, not browserActivity, so a half-built page is never shown.
			activity.finish();
		}
	}

	/**
	 * Static accessor that lets code outside this class reach the private WebView.
	 */
	public static WebView getWebView(BrowserLayout browserLayout) {
		return browserLayout.webView; 
	}
}
