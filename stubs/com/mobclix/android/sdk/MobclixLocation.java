// Stand-in for the Mobclix ad SDK's MobclixLocation;
// not rebuilt, it only lets the project's code compile/run.
package com.mobclix.android.sdk;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class MobclixLocation {
	public LocationManager a;
	/** Where a found location goes. */
	public Result b;
	/** GPS and network providers on. */
	public boolean c, d;
	/** Network and GPS listeners. */
	public LocationListener e, f;

	/** Receives a location. */
	public static class Result {
		public void a(Location location) {
		}
	}
}
