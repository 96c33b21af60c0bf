package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in for FusedLocationProviderClient of play-services-location. Google Play services' fused
 * provider is not here, so the updates come from Android's own LocationManager: the GPS provider for
 * PRIORITY_HIGH_ACCURACY, the network provider for the balanced and low-power priorities, the
 * passive one for PRIORITY_NO_POWER. As with Play services, one callback has at most one
 * registration in the app, whichever client made it; a new request for it replaces the old one.
 */
public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> REGISTERED = new IdentityHashMap<>();

    private final LocationManager locationManager;

    public FusedLocationProviderClient(Activity activity) {
        locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers each location to callback on looper, at most every request's interval. Without the
     * location permission this throws SecurityException; a null request makes the returned task fail.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (request == null) {
            return Tasks.forException(new ApiException(new Status(10, "LocationRequest is null", null)));
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        synchronized (REGISTERED) {
            LocationListener previous = REGISTERED.put(callback, listener);
            if (previous != null) {
                locationManager.removeUpdates(previous);
            }
        }
        locationManager.requestLocationUpdates(provider(request.getPriority()), request.getInterval(), 0f, listener, looper);
        return Tasks.forResult(null);
    }

    /** Stops the updates to callback, if it has any. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (REGISTERED) {
            listener = REGISTERED.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** The LocationManager provider that serves a priority. */
    static String provider(int priority) {
        switch (priority) {
            case LocationRequest.PRIORITY_HIGH_ACCURACY:
                return LocationManager.GPS_PROVIDER;
            case LocationRequest.PRIORITY_NO_POWER:
                return LocationManager.PASSIVE_PROVIDER;
            default:
                return LocationManager.NETWORK_PROVIDER;
        }
    }
}
