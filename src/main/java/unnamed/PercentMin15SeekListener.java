/*
 * Seek bar listener that shows progress as a percentage in the view from Settings.getTotgangView,
 * raising values below 15 to 15. For example, 7 shows "15%" and 60 shows "60%". Only the label is
 * clamped.
 */
package unnamed;

import android.widget.SeekBar;

import me.galrerel.Einstellungen.Settings;

public final class PercentMin15SeekListener implements SeekBar.OnSeekBarChangeListener {
	private Settings settings;
	
	public PercentMin15SeekListener(Settings settings) {
		this.settings = settings;
	}
	
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
      Integer value = progress < 15 ? 15 : progress;
      Settings.getTotgangView(settings).setText(value.toString() + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
  }
