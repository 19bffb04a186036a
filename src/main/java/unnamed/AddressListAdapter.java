/*
 * Array adapter for a string list that shows each entry in the platform's one-line list item and
 * draws its text in black.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class AddressListAdapter extends ArrayAdapter {
	
	public AddressListAdapter(WifiIpAdressActivity parent, Context context,
			int resource, String[] items) {

		super(context, android.R.layout.simple_list_item_1,
				items);
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup group) {
		super.getView(position, convertView, group);
		// The one-line item layout has a TextView as its root, so the returned view can be cast
		// and recoloured directly.
		TextView textView = (TextView) super.getView(position,
				convertView, group);
		textView.setTextColor(Color.BLACK);
		return textView;
	}
}
