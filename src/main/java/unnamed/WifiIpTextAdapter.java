/*
 * List adapter over a string array that draws each row as black text in the platform's simple list
 * item layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import me.galrerel.Connect.WifiIpAdressActivity;

public final class WifiIpTextAdapter extends ArrayAdapter {

	public WifiIpTextAdapter(WifiIpAdressActivity activity, Context context, int textViewResourceId, String[] o) {
		// The textViewResourceId argument and the activity are ignored; the built-in layout is
		// always used.
		super(context, android.R.layout.simple_list_item_1, o);
	}

	// shows the item text in black
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);
		TextView temp = (TextView) super.getView(position, convertView, parent);
		temp.setTextColor(Color.BLACK);
		return temp;
	}		
}
