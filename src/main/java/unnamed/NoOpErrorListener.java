/*
 * OK-button listener for the banner error dialog; clicking it only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpErrorListener implements DialogInterface.OnClickListener {

	NoOpErrorListener(MobclixBannerController controller) {
	}
	
    public final void onClick(DialogInterface dialog, int which) {		
    }
}
