/*
 * Dialog button listener that does nothing, so a press on the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {

	EmptyClickListener(PcConnection manager) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
