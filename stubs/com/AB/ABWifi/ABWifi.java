// Stand-in for the ABWifi library's location lookup, written for this project from the app's call sites.
package com.AB.ABWifi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import anywheresoftware.b4a.BA;
import java.util.Locale;

/** The device's last known location, from Android's LocationManager. */
public class ABWifi {
	public static class ABFoundLocation {
		public double Latitude, Longitude;
	}

	private ABFoundLocation found = new ABFoundLocation();
	private String lastError = "";

	/**
	 * False (and a reason in ABWifiLastError) when no enabled provider knows a location. Otherwise keeps the
	 * newest one and raises eventName_foundlocation() with it from the message queue, once the caller's sub
	 * has ended, as a lookup's answer comes.
	 */
	public boolean ABGetLocation(final BA ba, String eventName) {
		LocationManager lm = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null) {
			lastError = "No location service";
			return false;
		}
		Location best = null;
		lastError = "No enabled location provider";
		for (String p : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
			try {
				if (!lm.isProviderEnabled(p))
					continue;
				Location l = lm.getLastKnownLocation(p);
				if (l == null)
					lastError = "No last known location";
				else if (best == null || l.getTime() > best.getTime())
					best = l;
			} catch (SecurityException e) {
				lastError = "No permission for the location: " + e.getMessage();
			}
		}
		if (best == null)
			return false;
		lastError = "";
		found = new ABFoundLocation();
		found.Latitude = best.getLatitude();
		found.Longitude = best.getLongitude();
		ba.raiseEventFromUI(this, eventName.toLowerCase(Locale.ROOT) + "_foundlocation");
		return true;
	}

	public ABFoundLocation ABGetFoundLocation() {
		return found;
	}

	public String ABWifiLastError() {
		return lastError;
	}
}
