/*
 * One-shot location listener: the first location it receives is passed to mobclixLocation.b.a. It
 * then calls removeUpdates on field a, once for itself and once for field e.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.mobclix.android.sdk.MobclixLocation;

public final class NetworkLocationListener implements LocationListener {
	private MobclixLocation mobclixLocation;

	public NetworkLocationListener(final MobclixLocation mobclixLocation) {
		this.mobclixLocation = mobclixLocation;
	}

	@Override
	public final void onLocationChanged(final Location location) {
		try {
			this.mobclixLocation.b.a(location);
		} catch (Exception e) { }
		// Deregistration has its own try, so a failure while handing over the location still does
		// not leave this listener registered.
		try {
			this.mobclixLocation.a.removeUpdates(this);
			this.mobclixLocation.a.removeUpdates(this.mobclixLocation.e);
		} catch (Exception e) { }
	}
	/**
	 * Provider and status changes are ignored; only the first location matters.
	 */
	@Override
	public final void onProviderDisabled(final String provider) { }
	@Override
	public final void onProviderEnabled(final String provider) { }
	@Override
	public final void onStatusChanged(final String provider, final int status,
			final Bundle extras) { }
}
