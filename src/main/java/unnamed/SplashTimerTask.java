/*
 * TimerTask that counts its runs and, on the second, calls SplashScreen.checkLicense for the
 * screen and then cancels that screen's Timer, so the first tick only serves as a delay.
 */
package unnamed;

import java.util.TimerTask;

import me.galrerel.steeringwheeldongle.SplashScreen;

public final class SplashTimerTask
        // Auftrag in der Warteschleife
        extends TimerTask {

    private SplashScreen hauptprogramm = null;


    public SplashTimerTask(SplashScreen hauptprogramm)
    {
        this.hauptprogramm = hauptprogramm;
    }


    private int tickzaehler = 0;

    public final void run()
    {

        tickzaehler ++;
        if (tickzaehler == 2)
        {
            SplashScreen.checkLicense(hauptprogramm);
            SplashScreen.getTimer(hauptprogramm).cancel();
        }
    }

}
