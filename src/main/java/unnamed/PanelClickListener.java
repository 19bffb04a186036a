/*
 * Click listener that TouchPanel.attachListeners sets on the touch overlay; its handler does
 * nothing.
 */
package unnamed;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {

	PanelClickListener(TouchPanel panel) {
	}
		
	public final void onClick(View paramView) {
	} 
  }
