/*
 * Forwards each list item click to its owning panel and passes only the clicked position; the view
 * and id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	private ListPanelView owner;
	
	ListItemClickListener(ListPanelView o) {
		owner = o;
	}
	
	@Override
	public final void onItemClick(AdapterView p, View v, int position, long id) {
		owner.onItemSelected(position);
	}
}
