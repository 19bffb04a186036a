/*
 * Spinner listener that saves the selected position under "DrawingTabletSwitch" in the settings
 * preferences. Clearing the selection leaves the stored value as it is.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import me.galrerel.Einstellungen.Settings;

public final class DrawingTabletSelectListener implements AdapterView.OnItemSelectedListener
{
	private Settings settings;
	
	public DrawingTabletSelectListener(Settings settings) {
		this.settings = settings;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// A fresh editor replaces the shared settings.editor each time, and commit writes
		// synchronously.
		settings.editor = settings.prefs.edit();
		settings.editor.putInt("DrawingTabletSwitch", position);
		settings.editor.commit();
	}

	public final void onNothingSelected(AdapterView<?> parent)
	{
	}

}
