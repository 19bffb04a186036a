/*
 * Drives the steering wheel through a Robolectric run of the app with a paired dongle, and checks
 * the command text the dongle receives after each input. The inputs are accelerometer events,
 * pedal and gear drags, pad presses, multi-finger events and lock taps. All fields share one
 * Device, sensor manager and accelerometer. start() must run before any helper that reads
 * background, dongle or wheel. Each received() call drains the dongle stream, so every assertion
 * sees only what was sent since the previous one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.io.InputStream;

import me.galrerel.steeringwheeldongle.Device;
import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.Peers;
import me.galrerel.steeringwheeldongle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/** The steering wheel in dongle mode: tilt, pedals, gear, buttons, lock and the demo stop. */
@RunWith(RobolectricTestRunner.class)
public class SteeringLayoutTest {
	private final Device device = new Device(false);
	private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	/**
	 * Added to the shadow sensor manager in start() and named as the source of every tilt event.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private KeyBackground background;
	private InputStream dongle;
	private SteeringLayout wheel;

	/** Starts the app with the dongle paired, until the dongle is connected and the wheel shown. */
	private void start() throws Exception {
		// Registered before the app starts, so the sensor is already in the manager when app code
		// first runs.
		shadowOf(sensors).addSensor(accelerometer);
		background = Peers.startWithDongle(device);
		dongle = Peers.dongleSink(background);
		// Drains what the dongle got while connecting, so a test's first assertion sees only its
		// own commands.
		received();
		wheel = KeyBackground.getKeyboard(background).keys[0].type12View;
	}

	@After
	public void stopDemoTimer() {
		// wheel stays null if start() failed, and startTimer may be null too, so both are checked
		// before cancelling.
		if (wheel != null && wheel.startTimer != null) {
			wheel.startTimer.cancel();
		}
	}

	/** What the dongle received since the last call. */
	private String received() throws Exception {
		// Runs the device with 50 first, so sends queued by the last action reach the stream
		// before it is read.
		device.run(50);
		// The buffer is sized to the bytes available, so one read empties the stream; an empty
		// stream gives "" after parsing.
		byte[] data = new byte[dongle.available()];
		dongle.read(data);
		// Returns the commands separated by spaces, e.g. "X7f Xa9", which is the form the
		// assertions compare.
		return Peers.commands(new String(data, "US-ASCII"));
	}

	private void tilt(float sideways) {
		// Only the second value varies. Here tilt(-3) gives X56 and tilt(3) gives Xa9.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 5, sideways, 0 }).build());
	}

	private static void touch(View view, float y, int... actions) {
		for (int action : actions) {
			// Every event has time 0 and x 20, so only the action and y differ; y sets how deep a
			// pedal is pressed.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20, y, 0));
		}
	}

	private View tagged(String tag) {
		return background.getWindow().getDecorView().findViewWithTag(tag);
	}

	private View banner() {
		// Returns the first banner child of the container, or null if there is none.
		for (int i = 0; i < wheel.container.getChildCount(); i++) {
			if (wheel.container.getChildAt(i) instanceof MobclixMMABannerXLAdView) {
				return wheel.container.getChildAt(i);
			}
		}
		return null;
	}

	private static View touchView(TouchPanel panel) {
		// The panel's inner view sits in a private field, so it is read by reflection.
		return ReflectionHelpers.getField(panel, "touchPanel");
	}

	@Test
	public void wheelSendsTiltPedalsGearButtonsAndLockReleases() throws Exception {
		start();
		assertTrue(wheel instanceof GrayWheelView);
		// the wheel fills the screen between the status panel and the banner
		View image = ReflectionHelpers.getField(wheel, "backgroundView");
		assertEquals(wheel.container.getWidth(), image.getWidth());
		assertEquals(50, image.getTop());
		tilt(-3);
		assertEquals("X56", received());
		tilt(3);
		// Going from -3 to 3 sends the centre X7f first, then Xa9.
		assertEquals("X7f Xa9", received());
		touch(touchView(wheel.throttleKey), 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE);
		assertEquals("Y00", received());
		touch(touchView(wheel.throttleKey), 220, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		// y 10 gives Y00 and y 220 gives Yad; y 400 gives Yff in the pedal test.
		assertEquals("Yad", received());
		touch(touchView(wheel.gearKey), 200, MotionEvent.ACTION_DOWN);
		touch(touchView(wheel.gearKey), 100, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		// Dragging the gear from y 200 up to 100 sends U01, then U00.
		assertEquals("U01 U00", received());
		touch(tagged("leftPad"), 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		touch(tagged("rightPad"), 5, MotionEvent.ACTION_DOWN);
		// The pad bits combine: 8f with the left pad down, 4f with the right, cf with both and 0f
		// with none.
		assertEquals("T8f T0f T4f", received());
		touch(tagged("rightPad"), 5, MotionEvent.ACTION_UP);
		assertEquals("T0f", received());
		// the wheel starts paused: one tap on the lock resumes, the next pauses and releases all
		touch(tagged("lockImage"), 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		assertEquals("", received());
		touch(tagged("lockImage"), 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		assertEquals("X80 Y7f Y80", received());
	}

	/** Sends the container an event of the fingers (ids) on the views, each at its view's centre. */
	private void fingers(int action, int[] ids, View... views) {
		// Holds x,y pairs in finger order, so ids and views must have the same length and order.
		float[] xy = new float[2 * ids.length];
		for (int i = 0; i < ids.length; i++) {
			Rect rect = new Rect();
			views[i].getGlobalVisibleRect(rect);
			xy[2 * i] = rect.exactCenterX();
			xy[2 * i + 1] = rect.exactCenterY();
		}
		// Sent to the key container, not to the pads, so the container has to route each pointer
		// to the view under it.
		wheel.keyContainer.dispatchTouchEvent(Device.fingers(action, ids, xy));
	}

	@Test
	public void eachFingerReachesThePadUnderIt() throws Exception {
		start();
		View left = tagged("leftPad");
		View right = tagged("rightPad");
		// fingers 0 on the left pad, 1 on the banner, 2 on the right pad; 1 lifts, then 2
		fingers(MotionEvent.ACTION_DOWN, new int[] { 0 }, left);
		// The pointer index goes in bits 8 and up of the action, here index 1; the finger on the
		// banner sends nothing.
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, new int[] { 0, 1 }, left, banner());
		fingers(MotionEvent.ACTION_POINTER_DOWN | 2 << 8, new int[] { 0, 1, 2 }, left, banner(), right);
		fingers(MotionEvent.ACTION_POINTER_UP | 1 << 8, new int[] { 0, 1, 2 }, left, banner(), right);
		// After finger 1 lifts, finger 2 moves to index 1, so index 1 now lifts finger 2.
		fingers(MotionEvent.ACTION_POINTER_UP | 1 << 8, new int[] { 0, 2 }, left, right);
		assertEquals("T8f Tcf T8f", received());
		// finger 1 on the right pad, 0 lifts and comes back on the left pad as the first pointer
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, new int[] { 0, 1 }, left, right);
		// Index 0 lifts finger 0 and leaves only the right pad (T4f); the next event brings it
		// back (Tcf).
		fingers(MotionEvent.ACTION_POINTER_UP, new int[] { 0, 1 }, left, right);
		fingers(MotionEvent.ACTION_POINTER_DOWN, new int[] { 0, 1 }, left, right);
		assertEquals("Tcf T4f Tcf", received());
	}

	@Test
	public void pedalSendsEachNewPressAndTheTurnToAnEqualBrake() throws Exception {
		start();
		View pedal = touchView(wheel.throttleKey);
		touch(pedal, 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		assertEquals("Y00", received());
		touch(pedal, 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE);
		// A new press sends Y00 again, even though the value did not change.
		assertEquals("Y00", received());
		touch(pedal, 400, MotionEvent.ACTION_MOVE);
		assertEquals("Yff", received());
	}

	@Test
	public void orangeWheelWithStyle5() throws Exception {
		// Saved before start(), so the wheel is built as the orange style.
		RuntimeEnvironment.getApplication().getSharedPreferences("DirtyHandKey", 0).edit().putInt("CStyle2", 5).commit();
		start();
		assertTrue(wheel instanceof OrangeWheelView);
		tilt(3);
		assertEquals("Xa9", received());
	}

	/** Fires the demo timer's task as its second tick (50 s) would, and returns the dialog. */
	private AlertDialog demo() {
		DelayedMessageTask task = new DelayedMessageTask(wheel);
		task.run();
		// Two runs stand for the second tick; device.step() then lets the dialog show.
		task.run();
		device.step();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void demoStopsTheWheelUntilTryAndBuyOpensTheMarket() throws Exception {
		start();
		View image = ReflectionHelpers.getField(wheel, "backgroundView");
		assertEquals(image.getBottom(), banner().getTop());
		assertEquals(wheel.container.getHeight(), banner().getBottom());
		touch(tagged("lockImage"), 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		tilt(-3);
		assertEquals("X56", received());
		AlertDialog dialog = demo();
		Texts texts = new Texts();
		assertEquals(texts.demoOnlyText, shadowOf(dialog).getTitle());
		// Stopping sends the centre and pedal values X7f, Y7f and Y80.
		assertEquals("X7f Y7f Y80", received());
		tilt(3);
		touch(touchView(wheel.throttleKey), 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		// While the dialog is up, tilt and pedal input send nothing.
		assertEquals("", received());
		assertEquals(texts.tryLabel, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		device.step();
		tilt(3);
		// After Try, the wheel sends tilt again.
		assertEquals("Xa9", received());
		dialog = demo();
		assertEquals(texts.buyLabel, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		device.step();
		String market = "market://details?id=" + background.getString(R.string.full_version_package);
		// The last external intent must open the store page of the full-version package, and the
		// activity closes.
		assertEquals(market, device.external.get(device.external.size() - 1).getDataString());
		assertTrue(device.log.contains("device: KeyBackground closes"));
	}
}
