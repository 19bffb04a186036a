/*
 * Dialog click listener that ignores both its constructor argument and every click it receives.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.steeringwheeldongle.KeyContainerLayout;

public final class NoOpLayoutListener implements DialogInterface.OnClickListener {

	public NoOpLayoutListener(KeyContainerLayout theLayout) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
