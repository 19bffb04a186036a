/*
 * Seek bar listener that writes each progress value unchanged as a percentage, 0 as "0%", into the
 * view from Settings.getTempInsgesamtView. Touch start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import me.galrerel.Einstellungen.Settings;

public final class PercentSeekListener implements SeekBar.OnSeekBarChangeListener {
	private Settings settings;
	
	public PercentSeekListener(Settings settings) {
		this.settings = settings;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		    {
		      Object value = Integer.valueOf(progress);
		      Settings.getTempInsgesamtView(settings).setText(value.toString() + "%");
		    }
	 public final void onStartTrackingTouch(SeekBar seekBar)
   {
   }

   public final void onStopTrackingTouch(SeekBar seekBar)
   {
   }
}
