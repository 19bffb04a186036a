/*
 * Handler for the OK button of the dialog built in TouchPanel.showError; clicking does nothing
 * beyond the default close.
 */
package unnamed;

import android.content.DialogInterface;

final class ErrorDialogListener implements DialogInterface.OnClickListener {
	ErrorDialogListener(TouchPanel panel){
		
	}
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		
	}
	
	
  }
