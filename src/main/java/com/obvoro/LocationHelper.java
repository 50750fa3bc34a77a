package com.obvoro;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gets the device's last known location.
 */
final class LocationHelper {
    interface LocationListener {
        void onLocationChanged(Location location);
    }

    /**
     * Answers with the first enabled provider's last known location; without one nothing is
     * answered.
     */
    static void requestLocation(Context context, LocationListener listener) {
        // Needs a location permission. Without one, getLastKnownLocation throws SecurityException,
        // which is not caught here.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are tried, in the manager's order. The first non-null fix wins,
        // not the newest.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                listener.onLocationChanged(location);
                return;
            }
        }
        AdLogger.log("LocationHelper", "No location known");
    }
}
