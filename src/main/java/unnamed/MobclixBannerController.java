/*
 * Places a banner ad view in the key container layout when the ad type is 1, centred horizontally
 * with its top 50 dp above the layout's bottom edge. Any failure during setup is reported in a
 * dialog with a code from Error301 to Error303, and the dialog's OK button only closes it. The
 * listener callbacks are left empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;

public final class MobclixBannerController implements MobclixAdViewListener {
	
	private KeyBackground keyBackground;
	private KeyContainerLayout keyContainerLayout;
	/**
	 * Never reassigned, so the switch below always takes the Mobclix branch.
	 */
	private AdNetwork adNetwork = AdNetwork.Mobclix;
	private MobclixAdView adView;
	// banner at the bottom
	private int bottomMarginPx;
	private int widthPx;
	// banner width in dp
	private int bannerWidth = 320;	
	// 1 shows a banner
	private int adType;
	
	public MobclixBannerController(KeyContainerLayout keyContainerLayout, KeyBackground keyBackground, int theAdType) {
		super();
		try {
			adType = theAdType;
			// The layout we want the ad controller to add everything to
			this.keyContainerLayout = keyContainerLayout;
			this.keyBackground = keyBackground;
			
			try {
				if (adType==1) { // banner
					// Margins come from the layout's current size, so the layout must already be
					// laid out; at width 0, leftMargin becomes -widthPx/2.
					bottomMarginPx = dpToPx(50);
					widthPx = dpToPx(bannerWidth);
					RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
		                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					// Example at density 2 on a 1080 by 1920 layout: widthPx is 640, leftMargin is
					// 540-320 = 220, and topMargin is 1920-100 = 1820.
					relativeParams.leftMargin = keyContainerLayout.getWidth()/2-widthPx/2;
					relativeParams.topMargin = keyContainerLayout.getHeight()-bottomMarginPx;
					switch (adNetwork) {
					case Mobclix:
						addAdView(relativeParams);
						break;
					default:
						break;
					}			
				}
			} catch (Exception e) {
				showError("Error302");
			}
		} catch (Exception e) {
			showError("Error301");
		}
	}
	
	private int dpToPx(int dp) {
		float scale = keyBackground.getBaseContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 50 dp at density 2 gives
		// 100.5, so 100.
		return (int) (dp * scale + 0.5f);
	}

	private void addAdView(RelativeLayout.LayoutParams relativeParams) {
		try {
			adView = new MobclixMMABannerXLAdView(keyBackground);
			keyContainerLayout.addView(adView);
			adView.setLayoutParams(relativeParams);
			adView.a(this);
			
			keyContainerLayout.registerTouchTarget(adView,keyBackground);
				} catch (Exception e) {
					showError("Error303");		
				}
	}

	/**
	 * Stays 0 unless the constructor built a banner.
	 */
	public final int getBottomMargin() {
		return bottomMarginPx;
	}
	
	/**
	 *  Shows an error dialog.
	 */
	private void showError(String err) {
		AlertDialog.Builder builder = new AlertDialog.Builder(keyBackground);
	        builder.setTitle("Error");
	        builder.setMessage(err);
	        builder.setPositiveButton("OK", new NoOpErrorListener(this));
	        builder.show();
	}

	@Override
	public final void a() {
		
	}


	@Override
	public final void b() {
		
	}

	@Override
	public final void c() {
		
	}

	@Override
	public final boolean d() {
		return false;
	}

	@Override
	public final void e() {
		
	}

	@Override
	public final String f() {
		return null;
	}

	@Override
	public final String g() {
		return null;
	}
	

}
