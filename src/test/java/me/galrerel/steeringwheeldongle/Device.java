package me.galrerel.steeringwheeldongle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the device's part around the app under Robolectric: runs the main looper, starts each
 * activity of the app that an activity starts, hands a finished activity's result back to the one
 * that asked for it, and reports what the screens show. Intents for other apps are only reported.
 */
public final class Device {
	/**
	 * One activity on the stack, with the activity that started it and its request code. A direct
	 * launch has no caller and request code -1, so its result never goes anywhere.
	 */
	private static final class Entry {
		final ActivityController<? extends Activity> controller;
		final Activity caller;
		final Intent intent;
		final int requestCode;

		Entry(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
			this.controller = controller;
			this.caller = caller;
			this.intent = intent;
			this.requestCode = requestCode;
		}
	}

	/**
	 * The last entry is the top, the activity the user sees.
	 */
	private final List<Entry> stack = new ArrayList<>();
	/** Intents for other apps (browser, market, settings, Bluetooth enable), in order. */
	public final List<Intent> external = new ArrayList<>();
	/** Everything reported, line by line. */
	public final List<String> log = new ArrayList<>();
	private final boolean echo;
	private int dialogsSeen;
	private int toastsSeen;
	private String lastScreen = "";
	/**
	 * The activity that finished last. It stands in as the caller while the stack is empty, which
	 * is the splash's case just after it starts the main screen.
	 */
	private Activity closed;

	public Device(boolean echo) {
		this.echo = echo;
	}

	public <T extends Activity> T launch(Class<T> activity) {
		ActivityController<T> controller = Robolectric.buildActivity(activity).setup();
		stack.add(new Entry(controller, null, null, -1));
		step();
		return controller.get();
	}

	/** The activity on top, the one the user sees. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> type) {
		Activity activity = top();
		return type.isInstance(activity) ? (T) activity : null;
	}

	/** Runs the main looper for the given time, in real time, doing the device's part. */
	public void run(long millis) {
		// The main looper's clock moves with the real clock, so the app's socket threads get real
		// time to run between passes. Being a do-while, it makes at least one pass even for 0
		// millis.
		long end = System.currentTimeMillis() + millis;
		do {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
			// This advances the looper by the 10 ms just slept, so delayed posts come due as they
			// would on a device.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			step();
		} while (System.currentTimeMillis() < end);
	}

	/** Runs what is due on the main looper now and does the device's part. */
	public void step() {
		shadowOf(Looper.getMainLooper()).idle();
		// A start or a finish can lead to further starts and finishes, so this repeats until a
		// pass changes nothing.
		boolean changed = true;
		while (changed) {
			changed = false;
			// Robolectric keeps one list of starts for the app, newest first: the top activity (or
			// the one that closed last, as the splash does just before its start) is the caller
			Activity caller = top() != null ? top() : closed;
			List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
			// Robolectric hands the starts back newest first; adding each at index 0 puts them
			// back in the order the app made them.
			for (ShadowActivity.IntentForResult started; caller != null && (started = shadowOf(caller).getNextStartedActivityForResult()) != null;) {
				starts.add(0, started);
			}
			for (ShadowActivity.IntentForResult started : starts) {
				start(caller, started.intent, started.requestCode);
				changed = true;
			}
			// This walks a copy, because finish() removes the entry from the stack.
			for (Entry entry : new ArrayList<>(stack)) {
				if (entry.controller.get().isFinishing()) {
					finish(entry);
					changed = true;
				}
			}
			// Work posted by the new lifecycle calls runs before the next pass looks again.
			shadowOf(Looper.getMainLooper()).idle();
		}
		report();
	}

	/**
	 * An intent without a component, or one whose class is not on the classpath, is for another
	 * app: it is only logged and added to external.
	 */
	private void start(Activity caller, Intent intent, int requestCode) {
		Class<? extends Activity> target = null;
		if (intent.getComponent() != null) {
			try {
				target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				target = null;
			}
		}
		if (target == null) {
			external.add(intent);
			say("device: opens " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()));
			return;
		}
		Activity below = top();
		// A finishing activity is not paused or stopped again here; finish() handles it.
		if (below != null && !below.isFinishing()) {
			entryOf(below).controller.pause().stop();
		}
		say("device: starts " + target.getSimpleName());
		stack.add(new Entry(Robolectric.buildActivity(target, intent).setup(), caller, intent, requestCode));
	}

	private void finish(Entry entry) {
		// Only closing the top activity brings back the one below. A finish further down just
		// drops that entry.
		boolean wasTop = entry.controller.get() == top();
		stack.remove(entry);
		// This is set before destroy, so step() can still use the closed activity as the caller.
		closed = entry.controller.get();
		entry.controller.pause().stop().destroy();
		Activity activity = entry.controller.get();
		say("device: " + activity.getClass().getSimpleName() + " closes");
		Activity below = top();
		if (!wasTop || below == null || below.isFinishing()) {
			return;
		}
		ActivityController<? extends Activity> controller = entryOf(below).controller;
		// The order follows Android's: restart, then the result, then resume, so onActivityResult
		// runs before onResume.
		controller.restart();
		// The result goes back only to the caller, and only for a real request code. Launches
		// carry -1.
		if (entry.caller == below && entry.requestCode >= 0) {
			ShadowActivity shadow = shadowOf(activity);
			shadowOf(below).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
		}
		controller.resume();
	}

	private Entry entryOf(Activity activity) {
		for (Entry entry : stack) {
			if (entry.controller.get() == activity) {
				return entry;
			}
		}
		// Asking for an activity that is not on the stack is an error, not null.
		throw new IllegalStateException("not on the stack: " + activity);
	}

	private void report() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// The counters keep their place across steps, so each dialog and each toast is logged
		// once.
		for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
			Dialog dialog = dialogs.get(dialogsSeen);
			if (dialog instanceof AlertDialog) {
				AlertDialog alert = (AlertDialog) dialog;
				say("dialog: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage() + " " + buttons(alert));
			} else {
				say("dialog: " + dialog.getClass().getSimpleName());
			}
		}
		for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++) {
			say("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Activity activity = top();
		if (activity != null && activity.getWindow() != null) {
			String screen = activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView(), new StringBuilder());
			// A screen is logged only when its text changes, so the log does not grow on every
			// step.
			if (!screen.equals(lastScreen)) {
				lastScreen = screen;
				say("screen " + screen);
			}
		}
	}

	private static String buttons(AlertDialog alert) {
		StringBuilder text = new StringBuilder();
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
			// Buttons without text are left out; a dialog with two buttons shows e.g.
			// "[OK][Cancel]".
			if (alert.getButton(which) != null && alert.getButton(which).getText().length() > 0) {
				text.append("[").append(alert.getButton(which).getText()).append("]");
			}
		}
		return text.toString();
	}

	/** A touch event of the fingers (pointer ids, in index order) at the points x0, y0, x1, y1, ... */
	public static MotionEvent fingers(int action, int[] ids, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** The texts of the shown text views, in drawing order. */
	public static String texts(View view, StringBuilder out) {
		// An invisible or gone view hides its whole subtree, children included.
		if (view.getVisibility() != View.VISIBLE) {
			return out.toString();
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// The separator goes only between texts, so an empty TextView adds nothing: "A | B",
			// never "A |  | B".
			out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out);
			}
		}
		return out.toString();
	}

	public void say(String line) {
		log.add(line);
		if (echo) {
			System.out.println(line);
		}
	}
}
