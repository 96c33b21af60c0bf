package com.google.android.gms.location;

/**
 * Stand-in for LocationSettingsResponse of play-services-location: the device settings allow the
 * checked requests.
 */
public class LocationSettingsResponse {

    public LocationSettingsResponse() {
    }
}
