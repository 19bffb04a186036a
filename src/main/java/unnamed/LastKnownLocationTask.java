package unnamed;

import android.location.Location;
import android.location.LocationManager;

import com.mobclix.android.sdk.MobclixLocation;

import java.util.TimerTask;

public final class LastKnownLocationTask extends TimerTask {
	private MobclixLocation l;

	public LastKnownLocationTask(final MobclixLocation l) {
		this.l = l;
	}

	@Override
	public final void run() {
		try {
			Location gps = null;
			Location network = null;
			if (l.c) {
				gps = l.a.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (l.d) {
				network = l.a.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			if (gps != null && network != null) {
				if (gps.getTime() > network.getTime()) {
					l.b.a(gps);
				} else {
					l.b.a(network);
				}
			} else if (gps != null) {
				l.b.a(gps);
			} else if (network != null) {
				l.b.a(network);
			} else {
				l.b.a(null);
			}
		} catch (Exception e) { }
	}
}
