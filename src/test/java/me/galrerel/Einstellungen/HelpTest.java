/*
 * Checks that FirstStepLink and ManualLink each fire an ACTION_VIEW intent, for urlPcConnection
 * and urlManuals in that order.
 */
package me.galrerel.Einstellungen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import me.galrerel.steeringwheeldongle.Device;
import me.galrerel.steeringwheeldongle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Texts;

/** Help: its two buttons open the first-steps and the manuals pages in the browser. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void buttonsOpenTheirPages() {
		Device device = new Device(false);
		Help help = device.launch(Help.class);
		String opened = "";
		for (int button : new int[] { R.id.FirstStepLink, R.id.ManualLink }) {
			help.findViewById(button).performClick();
			device.step();
			// After each click, the last recorded outside intent is the one that button fired.
			Intent page = device.external.get(device.external.size() - 1);
			// Action and address are collected in order, so one assertEquals checks both pages and
			// their sequence.
			opened += page.getAction() + " " + page.getDataString() + "\n";
		}
		Texts texts = new Texts();
		assertEquals(Intent.ACTION_VIEW + " " + texts.urlPcConnection + "\n" + Intent.ACTION_VIEW + " " + texts.urlManuals + "\n", opened);
	}
}
