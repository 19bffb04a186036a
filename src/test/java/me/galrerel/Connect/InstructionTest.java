/*
 * Checks the picture sequence of the instructions in English and German, then checks that X
 * destroys the screen. The expected lists skip step 2. After step 8, the next press returns to
 * step 1.
 */
package me.galrerel.Connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import me.galrerel.steeringwheeldongle.Device;
import me.galrerel.steeringwheeldongle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The instructions: Next steps through the pictures of the phone's language, X closes. */
@RunWith(RobolectricTestRunner.class)
public class InstructionTest {
	private final Device device = new Device(false);

	/** Opens the instructions from the start (kind 0), notes each picture and presses Next (8 times), then X. */
	private int[] steps() {
		Instruction instruction = device.launch(Instruction.class);
		ImageView image = instruction.findViewById(R.id.instructionBitmap);
		int[] shown = new int[8];
		for (int i = 0; i < shown.length; i++) {
			// Read before each press, so entry 0 is the first picture and entry 7 is what follows
			// seven presses.
			shown[i] = shadowOf(image.getDrawable()).getCreatedFromResId();
			instruction.findViewById(R.id.nextButton).performClick();
		}
		instruction.findViewById(R.id.cancelButton).performClick();
		device.step();
		assertTrue(instruction.isDestroyed());
		return shown;
	}

	@Test
	public void englishSteps() {
		assertArrayEquals(new int[] { R.drawable.stepenu1, R.drawable.stepenu3, R.drawable.stepenu4, R.drawable.stepenu5,
				R.drawable.stepenu6, R.drawable.stepenu7, R.drawable.stepenu8, R.drawable.stepenu1 }, steps());
	}

	@Test
	@Config(qualifiers = "de")
	public void germanSteps() {
		assertArrayEquals(new int[] { R.drawable.stepdeu1, R.drawable.stepdeu3, R.drawable.stepdeu4, R.drawable.stepdeu5,
				R.drawable.stepdeu6, R.drawable.stepdeu7, R.drawable.stepdeu8, R.drawable.stepdeu1 }, steps());
	}
}
