/*
 * Forwards sensor readings to the JavaScript interface under a callback id. For events of the
 * chosen sensor type it sends up to three values joined by commas, and when the chosen type is
 * 1338 it also sends the first value alone.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.webkit.WebView;

import com.mobclix.android.sdk.MobclixJavascriptInterface;

public final class SensorCallbackListener implements SensorEventListener {

	private MobclixJavascriptInterface jsInterface;
	private int sensorType;
	private String id;

	public SensorCallbackListener(final MobclixJavascriptInterface js, final WebView view, final int sensor, final String id) {
		jsInterface = js;
		sensorType = sensor;
		this.id = id;
	}

	@Override
	public final void onAccuracyChanged(final Sensor sensor, final int accuracy) { }

	@Override
	public final void onSensorChanged(final SensorEvent event) {
		try {
			if (event.sensor.getType() == sensorType) {
				// For example, values {1.0, 2.5, 9.8} give "1.0,2.5,9.8" and a single value gives
				// "1.0". Values past the third are dropped.
				StringBuilder result = new StringBuilder("" + event.values[0]);
				if (event.values.length > 1) {
					result.append(",");
					result.append(event.values[1]);
					if (event.values.length > 2) {
						result.append(",");
						result.append(event.values[2]);
					}
				}
				jsInterface.callback(id, result.toString(), false);
			}
			// This check does not look at the event's type, so with sensorType 1338 every
			// delivered event is reported. An event whose type is also 1338 causes two callbacks.
			if (sensorType == 1338) {
				jsInterface.callback(id, "" + event.values[0], false);
			}
		} catch (Exception ex) { }
	}

}
