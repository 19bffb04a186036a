/*
 * Seek bar listener that shows progress with a degree sign in the view from
 * Settings.getTempLenkungView, raising values below 10 to 10. For example, 3 shows "10°" and 45
 * shows "45°". The bar's own progress is not clamped.
 */
package unnamed;

import android.widget.SeekBar;

import me.galrerel.Einstellungen.Settings;

public final class TempSeekListener implements SeekBar.OnSeekBarChangeListener {
	private Settings settings;
	
	public TempSeekListener(Settings settings) {
		this.settings = settings;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
      Integer value = progress < 10 ? 10 : progress;
      Settings.getTempLenkungView(settings).setText(value.toString() + "°");
    }

    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
  }
