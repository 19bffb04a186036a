/*
 * Timer task that reports one cached location to mobclixLocation.b.a. It reads the last known GPS
 * location when field c is true and the network location when field d is true. It then passes the
 * newer of the two, the only one present, or null.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;

import com.mobclix.android.sdk.MobclixLocation;

import java.util.TimerTask;

public final class LastKnownLocationTask extends TimerTask {
	private MobclixLocation mobclixLocation;

	public LastKnownLocationTask(final MobclixLocation mobclixLocation) {
		this.mobclixLocation = mobclixLocation;
	}

	@Override
	public final void run() {
		try {
			Location gps = null;
			Location network = null;
			if (mobclixLocation.c) {
				gps = mobclixLocation.a.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (mobclixLocation.d) {
				network = mobclixLocation.a.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (gps != null && network != null) {
				// A tie goes to the network location, because only a strictly later GPS time wins.
				// For example, if both times are 1000 ms, the network location is used.
				if (gps.getTime() > network.getTime()) {
					mobclixLocation.b.a(gps);
				} else {
					mobclixLocation.b.a(network);
				}
			} else if (gps != null) {
				mobclixLocation.b.a(gps);
			} else if (network != null) {
				mobclixLocation.b.a(network);
			} else {
				// null is still delivered when neither provider yields a location, so the receiver
				// always gets exactly one call unless an exception intervenes.
				mobclixLocation.b.a(null);
			}
		} catch (Exception e) { }
	}
}
