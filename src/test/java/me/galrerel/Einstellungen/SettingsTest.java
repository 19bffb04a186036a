/*
 * Tests Settings against the DirtyHandKey preferences. Launched with saved values, it must show
 * them, and each checkbox click and bar move must be saved under its key. Spinner position 0
 * stands for CStyle2 4 and position 1 for CStyle2 5, in both directions. Set lower, the bars show
 * their minimums: 10°, 15%, 10% and 3%; at the top they show 360°, 100%, 100% and 100%.
 */
package me.galrerel.Einstellungen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import me.galrerel.steeringwheeldongle.Device;
import me.galrerel.steeringwheeldongle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: each control shows its saved value and saves a change under its preference key. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Each box is clicked once, so saved values of 1, 0, 1 come back as 0, 1, 0.
	 */
	private static final int[] BOXES = { R.id.vibration, R.id.akustik, R.id.calibration };
	/** Steering angle, dead zone, linearity, throttle: bars and their labels. */
	private static final int[] BARS = { R.id.value_lenkung, R.id.tot_lenkung, R.id.value_linearitat, R.id.value_bas_bremse };
	private static final int[] LABELS = { R.id.lenkung_prozent, R.id.lenkung_totgang, R.id.lenkung_linearitat, R.id.gas_prozent };
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DirtyHandKey", 0);
	private final Device device = new Device(false);
	private Settings settings;

	/** What the screen shows: the checkboxes, the design's position, the bars' labels. */
	private String shown() {
		String out = "";
		for (int box : BOXES) {
			// A checked box reads as 1 and an unchecked one as 0.
			out += (((CheckBox) settings.findViewById(box)).isChecked() ? 1 : 0) + " ";
		}
		out += ((Spinner) settings.findViewById(R.id.designspinner)).getSelectedItemPosition();
		for (int label : LABELS) {
			out += " " + ((TextView) settings.findViewById(label)).getText();
		}
		return out;
	}

	/** Chooses the design and sets the bars as the user does. */
	private void set(int design, int... progress) {
		((Spinner) settings.findViewById(R.id.designspinner)).setSelection(design);
		// Runs the spinner's pending selection handling on the main looper before the bars are
		// moved.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < BARS.length; i++) {
			((SeekBar) settings.findViewById(BARS[i])).setProgress(progress[i]);
		}
	}

	private String saved(String... keys) {
		String out = "";
		for (String key : keys) {
			out += prefs.getInt(key, -1) + " ";
		}
		return out.trim();
	}

	@Test
	public void controlsShowAndSaveTheirValues() {
		// No dead-zone value is saved, so its label is empty; that is why there are two spaces
		// after 200° in the expected text.
		prefs.edit().putInt("Vibration", 1).putInt("Sound", 0).putInt("CalibrationToRight", 1).putInt("CStyle2", 5)
				.putInt("lenkung", 200).putInt("linearitat", 40).putInt("gas_bremse2", 70).commit();
		settings = device.launch(Settings.class);
		// Reads as vibration on, sound off, calibration on, design position 1 (from CStyle2 5),
		// then the four bar labels.
		assertEquals("1 0 1 1 200\u00b0  40% 70%", shown());
		for (int box : BOXES) {
			settings.findViewById(box).performClick();
		}
		assertEquals("0 1 0", saved("Vibration", "Sound", "CalibrationToRight"));
		set(0, 90, 20, 60, 30);
		// The bar values are checked only after the screen has finished and a step has run.
		settings.finish();
		device.step();
		// Steering 90, linearity 60 and throttle 30 come back as set, and the dead zone's 20 is
		// not among the keys read. joy_x and joy_y read 50 even though this test never writes
		// them.
		assertEquals("4 90 60 30 50 50", saved("CStyle2", "lenkung", "linearitat", "gas_bremse2", "joy_x", "joy_y"));
	}

	@Test
	public void barsShowTheirMinimumAndDesignMapsToCStyle2() {
		prefs.edit().putInt("CStyle2", 4).commit();
		settings = device.launch(Settings.class);
		set(1, 3, 3, 3, 3);
		// CStyle2 is already 5 without the screen finishing, so the spinner saves its choice as
		// soon as it is selected.
		assertEquals("5", saved("CStyle2"));
		// A progress of 3 on each bar shows the minimums rather than 3.
		assertEquals("0 1 0 1 10\u00b0 15% 10% 3%", shown());
		set(1, 360, 100, 100, 100);
		// At 360 and 100, the labels show the values themselves.
		assertEquals("0 1 0 1 360\u00b0 100% 100% 100%", shown());
	}
}
