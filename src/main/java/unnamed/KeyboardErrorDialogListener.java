package unnamed;

import android.content.DialogInterface;

/**
 * OK button of the keyboard error dialog; a click only dismisses the dialog.
 */
final class KeyboardErrorDialogListener implements android.content.DialogInterface.OnClickListener{

	/**
	 * The manager is not kept. Closing needs no state.
	 */
	KeyboardErrorDialogListener(KeyboardManager manager) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// nothing to do, the dialog closes itself
	}
	
}
