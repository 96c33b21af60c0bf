package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for SettingsClient of play-services-location: checks in Android's LocationManager that the
 * provider each request needs (see FusedLocationProviderClient) is switched on.
 */
public class SettingsClient {
    /** CommonStatusCodes.RESOLUTION_REQUIRED: the user can settle it (here: switch location on). */
    private static final int RESOLUTION_REQUIRED = 6;

    private final Context context;

    public SettingsClient(Activity activity) {
        context = activity.getApplicationContext();
    }

    /**
     * Succeeds when every provider needed is on; otherwise fails with a ResolvableApiException whose
     * resolution is the system's location settings screen.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationRequest locationRequest : request.locationRequests) {
            String provider = FusedLocationProviderClient.provider(locationRequest.getPriority());
            if (!locationManager.isProviderEnabled(provider)) {
                Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(RESOLUTION_REQUIRED, provider + " location is off", resolution)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
