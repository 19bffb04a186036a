/*
 * Tests the PC address screen. When all four fields are filled, Connect saves them under
 * IP-Adress1 to IP-Adress4 and closes the screen. Empty fields are saved too, but raise an alert
 * and keep the screen open. Each help button opens Instruction with its kind stored under
 * kindOfInstruction, and X returns to this screen.
 */
package me.galrerel.Connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import me.galrerel.steeringwheeldongle.Device;
import me.galrerel.steeringwheeldongle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Texts;

/** The PC address screen: its four fields, its alerts and its "?" buttons. */
@RunWith(RobolectricTestRunner.class)
public class WifiIpAdressActivityTest {
	private final Device device = new Device(false);
	/**
	 * The file the screen writes the address and the instruction kind to, read back by the checks.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("DirtyHandKey", 0);
	private WifiIpAdressActivity screen;

	/** Opens the screen as KeyBackground does once it has shown itself (no instruction on top). */
	@Before
	public void open() {
		// Committed before launch, so the screen sees it when it is created.
		prefs.edit().putInt("Background", 22).commit();
		screen = device.launch(WifiIpAdressActivity.class);
	}

	/** Types the four parts, presses Connect and returns the saved address. */
	private String connect(String... parts) {
		int[] fields = { R.id.ipNumber1, R.id.ipNumber2, R.id.ipNumber3, R.id.ipNumber4 };
		for (int i = 0; i < 4; i++) {
			((EditText) screen.findViewById(fields[i])).setText(parts[i]);
		}
		screen.findViewById(R.id.ConnectButton).performClick();
		device.step();
		// Null is the default, so a key that was never written would show as "null". The result
		// "..." therefore means four empty strings were saved.
		return prefs.getString("IP-Adress1", null) + "." + prefs.getString("IP-Adress2", null) + "."
				+ prefs.getString("IP-Adress3", null) + "." + prefs.getString("IP-Adress4", null);
	}

	private String alert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage();
	}

	@Test
	public void filledAddressIsSavedAndScreenCloses() {
		assertEquals("127.0.0.1", connect("127", "0", "0", "1"));
		assertTrue(screen.isDestroyed());
	}

	@Test
	public void emptyFieldsShowTheirAlertAndAreSavedAnyway() {
		Texts texts = new Texts();
		// All four fields empty: the empty parts are saved as "...", and the alert points to the
		// website program.
		assertEquals("...", connect("", "", "", ""));
		assertEquals(texts.goToWebsiteText + " / " + texts.needProgramText, alert());
		// One empty field among filled ones gives the four-fields alert instead, and "192..0.1"
		// shows the empty second part was saved as well.
		assertEquals("192..0.1", connect("192", "", "0", "1"));
		assertEquals(texts.ipAddressInstructions + " / " + texts.fourFieldsText, alert());
		// Neither empty case closes the screen, unlike a full address.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void helpButtonsOpenInstructionWithTheirKind() {
		int[] buttons = { R.id.HelpButton1, R.id.HelpButton2, R.id.HelpButton3 };
		// Button 1 gives kind 0, button 2 kind 1 and button 3 kind 3; no button gives kind 2.
		int[] kinds = { 0, 1, 3 };
		for (int i = 0; i < buttons.length; i++) {
			screen.findViewById(buttons[i]).performClick();
			device.step();
			assertEquals(Instruction.class, device.top().getClass());
			// The default of -1 makes a missing write fail the check.
			assertEquals(kinds[i], prefs.getInt("kindOfInstruction", -1));
			device.top().findViewById(R.id.cancelButton).performClick();
			device.step();
			// The same screen instance must be back on top, which the next pass of the loop relies
			// on.
			assertEquals(screen, device.top());
		}
	}
}
