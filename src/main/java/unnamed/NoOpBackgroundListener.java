/*
 * Dialog click listener that ignores both its constructor argument and every click it receives.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.steeringwheeldongle.KeyBackground;

public final class NoOpBackgroundListener implements DialogInterface.OnClickListener {

	public NoOpBackgroundListener(KeyBackground theBackground) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
