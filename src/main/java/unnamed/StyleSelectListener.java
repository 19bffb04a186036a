/*
 * Spinner listener that stores the chosen style under "CStyle2". It shifts the first two positions
 * up by 4 when the keyboard kind contains "steeringwheel".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import me.galrerel.Einstellungen.Settings;

public final class StyleSelectListener implements AdapterView.OnItemSelectedListener
{
	public StyleSelectListener(Settings settings) {
		this.settings = settings;
	}
	
	private Settings settings;
	
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
      int i;
      // Example in steering wheel mode: 0 saves 4, 1 saves 5, and 2 and 3 save themselves.
      // getKindOfKeyboard must not return null.
      if (Settings.getKindOfKeyboard(settings).contains("steeringwheel"))
        if (position < 2)
          i = 4 + position;
        else
    		i = position;
    
      else
    	  i = position;
          
	  settings.editor = settings.prefs.edit();
	  settings.editor.putInt("CStyle2", i);
	  settings.editor.commit();
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
