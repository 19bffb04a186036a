package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.mobclix.android.sdk.MobclixLocation;

public final class NetworkLocationListener implements LocationListener {
	private MobclixLocation l;

	public NetworkLocationListener(final MobclixLocation l) {
		this.l = l;
	}

	@Override
	public final void onLocationChanged(final Location location) {
		try {
			this.l.b.a(location);
		} catch (Exception e) { }
		try {
			this.l.a.removeUpdates(this);
			this.l.a.removeUpdates(this.l.e);
		} catch (Exception e) { }
	}
	@Override
	public final void onProviderDisabled(final String provider) { }
	@Override
	public final void onProviderEnabled(final String provider) { }
	@Override
	public final void onStatusChanged(final String provider, final int status,
			final Bundle extras) { }
}
