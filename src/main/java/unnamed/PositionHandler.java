/*
 * Moves the panel by scrollStep on each message, notifies it when it passes the top or bottom
 * limit, and then places it at the new offset.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PositionHandler extends Handler {

	private PanelBaseView panel;

	PositionHandler(final PanelBaseView panel) {
		this.panel = panel;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// offsetY changes before the try, so the move stays in effect even if a hook or placement
		// throws.
		panel.offsetY += panel.scrollStep;
		try {
			if (panel.offsetY < 50)
				panel.onTopReached();
			// The bottom limit is screenHeight minus panelParams.height. For example, 800 - 200 =
			// 600, so offsetY 610 calls onBottomReached. Both hooks run before placement, so any
			// change they make to offsetY is used.
			if (panel.offsetY > panel.screenHeight - panel.panelParams.height)
				panel.onBottomReached();
			panel.placePanel(panel.anchorX, panel.offsetY);
		} catch (Exception ex) {
			panel.showError("Error 806 " + ex.getMessage());
		}
	}
}
