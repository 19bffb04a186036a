package me.galrerel.steeringwheeldongle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pcprogram.PcProgram;

/**
 * The app's start here: launches SplashScreen under Robolectric, its host, and runs it in real
 * time for -Dseconds (default 20), doing the device's part (see Device). Prints what the screens
 * show and what the peer receives, and saves the last screen as target/screen.png.
 * -Dmode=dongle (default): Bluetooth is on, with a paired "USB Converter" whose received commands
 * are printed. -Dmode=pc: the PC program stand-in listens on 127.0.0.1:25487 and the app is set to
 * reach it over Wi-Fi (KindOfConnect1 0, address 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Long.getLong reads a system property, so -Dseconds=N sets the run length.
		long seconds = Long.getLong("seconds", 20);
		boolean pc = "pc".equals(System.getProperty("mode"));
		Device device = new Device(true);
		PcProgram program = null;
		if (pc) {
			program = new PcProgram(System.out);
			// Listening starts before the launch, so the server is already up when the app starts.
			program.listen("127.0.0.1");
			Peers.usePc();
		} else {
			Peers.pairDongle();
		}
		device.launch(SplashScreen.class);
		long end = System.currentTimeMillis() + seconds * 1000;
		InputStream dongle = null;
		while (System.currentTimeMillis() < end) {
			device.run(100);
			// The sink stays null until KeyBackground is on top, so it is retried on every pass of
			// the loop.
			if (!pc && dongle == null) {
				dongle = Peers.dongleSink(device.top(KeyBackground.class));
			}
			if (dongle != null && dongle.available() > 0) {
				byte[] data = new byte[dongle.available()];
				dongle.read(data);
				System.out.println("dongle receives: " + Peers.commands(new String(data, "US-ASCII")));
			}
		}
		if (program != null) {
			program.close();
		}
		save(device.top());
	}

	private static void save(Activity activity) throws Exception {
		View view = activity.getWindow().getDecorView();
		// A view not yet laid out has width or height 0, which createBitmap rejects. max(1, …)
		// keeps the bitmap at least 1×1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative, so a target directory must exist in the working directory or the
		// stream fails to open.
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: " + file.getAbsolutePath());
	}
}
