/*
 * List adapter over a string array that ignores its settings and resource arguments. It builds
 * every row from the platform's one-line item layout and draws the text in black.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import me.galrerel.Einstellungen.Settings;

public final class ColorTextArrayAdapter extends ArrayAdapter<String>
{
	public ColorTextArrayAdapter(Settings settings, Context context,
			int resource, String[] objects) {
		super(context, android.R.layout.simple_list_item_1, objects);
	}

	public final View getView(int position, View convertView, ViewGroup parent)
  {
    super.getView(position, convertView, parent);
    // The cast holds because simple_list_item_1 is a plain TextView. The colour is set again on
    // every call because recycled rows come back through here.
    TextView textView = (TextView)super.getView(position, convertView, parent);
    textView.setTextColor(Color.BLACK);
    return textView;
  }
}
