// Stand-in for the licence library's answer callback (named LicenseCallback here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import me.galrerel.steeringwheeldongle.SplashScreen;

/** Never receives an answer, since no check is made. */
public final class LicenseCallback {
	public LicenseCallback(SplashScreen screen, byte unused) {
	}
}
