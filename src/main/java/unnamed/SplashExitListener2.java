/*
 * Dialog click listener that finishes the SplashScreen it was built with, whichever button was
 * pressed, since the which argument is ignored; a null screen throws NullPointerException on
 * click.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.steeringwheeldongle.SplashScreen;

public final class SplashExitListener2
// Beendet die Activity beim Klick im Dialog
        implements DialogInterface.OnClickListener {
    
    
    private SplashScreen hauptprogramm = null;
    
    
    public SplashExitListener2(SplashScreen hauptprogramm)
    {
        this.hauptprogramm = hauptprogramm;
    }
    
    
    
    public final void onClick(DialogInterface dialog, int which)
    {
        hauptprogramm. finish();
    }
    
    
}
