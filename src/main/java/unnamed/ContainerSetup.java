/*
 * Builds the views for a key container: an image view stretched to fit, registered with the
 * container as a touch target, with all of its touches consumed, and a bold, centred 18-point
 * label. The two layout-params objects and the web view created here are not kept anywhere.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;

public final class ContainerSetup{
	private KeyBackground background;
	private ImageView icon;
	private KeyContainerLayout container;
	private TextView label;
	
	public ContainerSetup(KeyContainerLayout container, KeyBackground background) {
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.container = container;
		this.background = background;
		// The background object serves as the Context for every view built here.
		icon = new ImageView(this.background);
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		this.container.registerTouchTarget(this.icon, this.background);
		this.icon.setOnTouchListener(new ConsumeTouchListener(this));
		label = new TextView(this.background);
		label.setTypeface(null, Typeface.BOLD);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(18);
		
		new WebView(this.background);
	}
}
