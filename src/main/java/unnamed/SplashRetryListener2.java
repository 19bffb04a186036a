/*
 * Dialog click listener that passes its SplashScreen to the static
 * SplashScreen.continueToKeyBackground on any button, ignoring both the dialog and the which
 * value.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.steeringwheeldongle.SplashScreen;

public final class SplashRetryListener2
// Dialog mit Auswahlmoeglichkeit
        implements DialogInterface.OnClickListener {


    private SplashScreen hauptprogramm = null;


    public SplashRetryListener2(SplashScreen hauptprogramm)
    {
        this.hauptprogramm = hauptprogramm;
    }



    public final void onClick(DialogInterface dialog, int which)
    {
        SplashScreen.continueToKeyBackground(hauptprogramm);
    }


}
