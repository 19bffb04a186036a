package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import me.galrerel.steeringwheeldongle.R;

/**
 * Buy in the demo-version dialog: opens the market page of the full version and closes the
 * activity, as MarketClickListener does.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
	private ButtonsPanel panel;

	ConfirmClickListener(ButtonsPanel panel) {
		this.panel = panel;
	}

	public final void onClick(DialogInterface dialog, int id) {
		String appPackage = panel.context.getResources().getString(R.string.full_version_package);
		// If no app handles the market: scheme, startActivity throws ActivityNotFoundException and
		// finish() is not reached.
		panel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
		panel.context.finish();
	}
}
