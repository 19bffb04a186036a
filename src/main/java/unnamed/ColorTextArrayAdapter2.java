package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import me.galrerel.Einstellungen.Settings;

/**
 * Same as ColorTextArrayAdapter: black items from the platform list layout, resource not used.
 */
public final class ColorTextArrayAdapter2 extends ArrayAdapter<String>
{
	public ColorTextArrayAdapter2(Settings settings, Context context, int resource,
			String[] objects) {
		super(context, android.R.layout.simple_list_item_1, objects);
	}

	public final View getView(int position, View convertView, ViewGroup parent)
  {
    super.getView(position, convertView, parent);
    TextView textView = (TextView)super.getView(position, convertView, parent);
    textView.setTextColor(-16777216);
    return textView;
  }
}
