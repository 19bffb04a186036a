/*
 * Detects shakes from accelerometer events and reports each one to the JavaScript interface under
 * id. It computes the acceleration magnitude in units of g and fires when that magnitude falls
 * back below 1.4 after the previous sample was above 1.4.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.webkit.WebView;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class ShakeListener implements SensorEventListener {

	private MobclixJavascriptInterface jsInterface;
	private String id;
	private double lastG;

	public ShakeListener(final MobclixJavascriptInterface js, final WebView view, final String id) {
		jsInterface = js;
		this.id = id;
		lastG = 0;
	}

	@Override
	public final void onAccuracyChanged(final Sensor sensor, final int accuracy) { }

	@Override
	public final void onSensorChanged(final SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			double totalG = 0;
			// Each axis is divided by standard gravity, squared and summed, and the square root
			// gives the magnitude. At rest it is about 1; for example, (0, 0, 9.81) gives 1.0.
			totalG += Math.pow(event.values[0] / SensorManager.GRAVITY_EARTH, 2);
			totalG += Math.pow(event.values[1] / SensorManager.GRAVITY_EARTH, 2);
			totalG += Math.pow(event.values[2] / SensorManager.GRAVITY_EARTH, 2);
			totalG = Math.sqrt(totalG);
			// Firing on the falling edge means a burst such as 1.6, 2.0, 1.2 triggers one
			// callback, at the 1.2 sample. Since lastG starts at 0, the first sample can never
			// fire.
			if (totalG < 1.4f && lastG > 1.4f) {
				jsInterface.callback(id, "", false);
			}
			// lastG updates on every accelerometer event, so each new shake needs a fresh rise
			// above 1.4.
			lastG = totalG;
		}
	}

}
