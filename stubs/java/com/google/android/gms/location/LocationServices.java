package com.google.android.gms.location;

import android.app.Activity;

/**
 * Stand-in for LocationServices of play-services-location (Google Play services is not here): the
 * clients, which hand on to Android's own LocationManager.
 */
public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
