/*
 * Wraps the fused location provider for one activity and publishes each fix as a
 * latitude/longitude pair on locationLiveData. createLocationRequest builds a high-accuracy
 * request and asks the settings client to check it. ON_START begins updates with that request when
 * both location permissions are granted, and ON_STOP removes them. Because startLocationUpdates
 * passes locationRequest as it stands, createLocationRequest has to run before ON_START for
 * updates to use a built request. getAddress separately turns coordinates into one address line
 * through Geocoder.
 */
package com.eltarix.imageapp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.LocationFailureListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import kotlin.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public class LocationUtility implements LifecycleObserver {

    public FusedLocationProviderClient fusedClient;

    /**
     * Null until createLocationRequest assigns it.
     */
    public LocationRequest locationRequest;

    public boolean locationEnabled;

    public boolean pendingRequest;

    public final Activity activity;

    /**
     * Written from locationCallback, which runs on the main looper because startLocationUpdates
     * registers it there, as LiveData.setValue requires.
     */
    public MutableLiveData<Pair<Double, Double>> locationLiveData = new MutableLiveData<>();

    /**
     * Start at 0.0 and are overwritten on every location result, with null when the result has no
     * usable first location.
     */
    public Double latitude = 0.0;
    public Double longitude = 0.0;

    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult lResult) {
            // Only the first location of the batch is used: a result whose first fix is 35.0,
            // 139.0 posts the pair (35.0, 139.0), while a null result, list or first entry sets
            // both fields to null, so observers can receive a pair of nulls.
            latitude = lResult != null && lResult.getLocations() != null && lResult.getLocations().get(0) != null
                    ? lResult.getLocations().get(0).getLatitude() : null;
            longitude = lResult != null && lResult.getLocations() != null && lResult.getLocations().get(0) != null
                    ? lResult.getLocations().get(0).getLongitude() : null;

            Pair<Double, Double> pair = new Pair<>(latitude, longitude);
            locationLiveData.setValue(pair);
        }
    };

    public LocationUtility(Activity activity) {
        this.activity = activity;
        fusedClient = LocationServices.getFusedLocationProviderClient(this.activity);
    }


    /**
     * Returns the first address line for the given coordinates, or an empty string.
     */
    public final String getAddress(Context context, double latitude, double longitude) {
        Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
        try {
            // At most one match is requested; a null list makes isEmpty throw
            // NullPointerException, which, like an IOException from the lookup, is printed and
            // falls through to the empty string.
            List<Address> addresses = geoCoder.getFromLocation(latitude, longitude, 1);
            if (!addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** getAddress under the name the share handler calls it by. */
    public final String getAddressFromLocation(Context context, double latitude, double longitude) {
        return getAddress(context, latitude, longitude);
    }


    /**
     * Starts location updates when the location permissions are granted.
     */
    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        // Without both permissions this returns without registering, so no callback fires and
        // locationLiveData keeps its last value.
        if (hasLocationPermission()) {
            if (fusedClient != null) {
                fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        }
    }

    public final void createLocationRequest() {
        // check location
        long defaultLocationInterval = 100L;
        // Asks for a fix every 100 ms and accepts one as often as every 50 ms when it is available
        // sooner.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(defaultLocationInterval);
        locationRequest.setFastestInterval(50L);
        //HIGH ACCURACY
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();

        locationRequests.add(locationRequest);
        // The settings check uses this same single request, so it tests whether the device
        // settings can serve high-accuracy updates at this rate.
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
        // Checks the location settings and reports the result to the listener on the main thread.
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
        // The completion listener is given this instance as well as the task, so it can act on
        // this object once the settings check finishes.
        LocationFailureListener failureListener = new LocationFailureListener<>(this, task);
        task.addOnCompleteListener(failureListener);
    }

    /** createLocationRequest under the name the camera and the viewer's share call it by. */
    public final void checkLocationSettings() {
        createLocationRequest();
    }

    public final boolean hasLocationPermission() {
        // Coarse and fine must both be granted; coarse alone returns false.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * These callbacks fire only once this object is added as an observer to a lifecycle; updates
     * are registered again each time the owner starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        startLocationUpdates();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        FusedLocationProviderClient client = fusedClient;
        // Removing the callback here pairs with the registration in onStart, so no fixes arrive
        // while the owner is stopped.
        if (client != null) {
            // Removes the location callback from the fused location client.
            client.removeLocationUpdates(this.locationCallback);
        }
    }
}
