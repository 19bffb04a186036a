/*
 * Calls panel.dismiss for every message, whatever it holds, on the thread whose Looper the handler
 * was created on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {

	private PanelBaseView panel;

	DismissHandler(final PanelBaseView panel) {
		this.panel = panel;
	}

	@Override
	public final void handleMessage(final Message msg) {
		panel.dismiss();
	}
}
