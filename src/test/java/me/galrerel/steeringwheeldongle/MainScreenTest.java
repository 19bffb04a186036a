/*
 * Drives the app through the Device helper and checks which activity ends up on top. Each test
 * launches a screen, then either clicks a menu item or finishes a screen, and then calls step.
 * Device only starts a requested activity, or pops a finished one and resumes the one below,
 * inside step. So an assertion on the top activity is meaningful only after a step. Each test gets
 * its own Device, because JUnit builds a new test instance per test.
 */
package me.galrerel.steeringwheeldongle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import me.galrerel.Connect.Instruction;
import me.galrerel.Connect.WifiIpAdressActivity;
import me.galrerel.Einstellungen.Help;
import me.galrerel.Einstellungen.Info;
import me.galrerel.Einstellungen.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launch to the main screen, and the main menu (mainmenu) of the screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final Device device = new Device(false);

	/** Chooses the menu item on the top screen and returns the screen then on top. */
	private Activity choose(int item) {
		// clickMenuItem only records a start on the top activity; the step that follows starts it
		// and pushes it, so top returns the new screen.
		shadowOf(device.top()).clickMenuItem(item);
		device.step();
		return device.top();
	}

	@Test
	public void splashOpensMainScreen() {
		SplashScreen splash = device.launch(SplashScreen.class);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splashImage).getVisibility());
		assertEquals(splash, device.top());
		// The splash hands on after a delay, so this loop runs up to 60 rounds of 50 ms of real
		// time (about 3 s) and stops as soon as KeyBackground is on top.
		for (int i = 0; i < 60 && device.top(KeyBackground.class) == null; i++) {
			device.run(50);
		}
		assertNotNull(device.top(KeyBackground.class));
		assertTrue(splash.isDestroyed());
	}

	@Test
	public void splashClosedBeforeTheLicenceCheckShowsNoError() {
		SplashScreen splash = device.launch(SplashScreen.class);
		// Cancelling the timer before it fires lets the splash close without handing on, and the
		// assertion checks that no alert dialog was shown on the way.
		SplashScreen.getTimer(splash).cancel();
		splash.finish();
		device.step();
		assertTrue(splash.isDestroyed());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuStartsEachScreen() {
		KeyBackground main = device.launch(KeyBackground.class);
		Class<?>[] screens = { Settings.class, Info.class, Help.class };
		int[] items = { R.id.settings, R.id.info, R.id.help };
		for (int i = 0; i < items.length; i++) {
			Activity screen = choose(items[i]);
			assertEquals(screens[i], screen.getClass());
			// Finishing the screen and stepping makes Device pop it and resume the main screen,
			// which the next line expects back on top.
			screen.finish();
			device.step();
			assertEquals(main, device.top());
		}
		// Connect from the main menu starts a fresh KeyBackground, and the old instance is
		// finished and destroyed.
		Activity again = choose(R.id.connect);
		assertEquals(KeyBackground.class, again.getClass());
		assertNotSame(main, again);
		assertTrue(main.isDestroyed());
	}

	@Test
	public void infoOpensFromEveryMenu() {
		// KeyBackground has shown itself once, so the PC address screen opens no instruction on top.
		RuntimeEnvironment.getApplication().getSharedPreferences("DirtyHandKey", 0).edit().putInt("Background", 22).commit();
		// Every launch pushes onto the same stack, so earlier screens stay below; choose always
		// acts on the newest one, which is on top.
		for (Class<? extends Activity> screen : new Class[] { KeyBackground.class, Settings.class, Help.class,
				WifiIpAdressActivity.class, Instruction.class, Info.class }) {
			device.launch(screen);
			Activity info = choose(R.id.info);
			assertEquals(screen.getSimpleName(), Info.class, info.getClass());
			info.finish();
			device.step();
		}
	}
}
