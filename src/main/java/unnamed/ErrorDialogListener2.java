package unnamed;

import android.content.DialogInterface;

final class ErrorDialogListener2 implements android.content.DialogInterface.OnClickListener{

	/**
	 * The manager is not kept. Closing needs no state.
	 */
	ErrorDialogListener2(KeyboardManager manager) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// nothing to do, the dialog closes itself
	}
	
}
