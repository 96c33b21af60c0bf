package com.google.android.gms.location;

/**
 * Stand-in for LocationCallback of play-services-location: receives the updates of
 * FusedLocationProviderClient.requestLocationUpdates.
 */
public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
