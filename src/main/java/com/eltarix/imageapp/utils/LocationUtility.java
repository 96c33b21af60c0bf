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

import app.core.LocationFailureListener;

import c.e.a.a.d.m.c_2;
import c.e.a.a.d.m.e;
import c.e.a.a.d.m.k.g0;
import c.e.a.a.d.m.k.m0;
import c.e.a.a.d.m.k.z;
import c.e.a.a.d.n.a0;
import c.e.a.a.d.n.b0;
import c.e.a.a.d.n.p;
import c.e.a.a.g.d.y;
import c.e.a.a.h.a;
import c.e.a.a.h.b;
import c.e.a.a.k.f_2;
import c.e.a.a.k.g_2;
import c.e.a.a.k.m;
import c.e.a.a.k.v;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import g.s.i_2;
import g.s.o;
import g.s.q;
import g.y.t;

import i.d;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Tracks the device location for a lifecycle owner and posts latitude/longitude pairs to
 * locationLiveData. Updates start on ON_START and the callback is removed on ON_STOP.
 */
public class LocationUtility implements i_2 {

    public a fusedClient;

    public LocationRequest locationRequest;

    public boolean locationEnabled;

    public boolean pendingRequest;

    public final Activity activity;

    public o<d<Double, Double>> locationLiveData = new o<>();

    /**
     * These start at 0.0, but the callback sets them to null when a result carries no usable first
     * location.
     */
    public Double latitude = 0.0;
    public Double longitude = 0.0;

    public final b locationCallback = new b() {
        @Override
        public void a(LocationResult lResult) {
            // Only the first location in the result is used. A null result, list or first entry
            // still posts a (null, null) pair.
            latitude = lResult != null && lResult.d != null && lResult.d.get(0) != null
                    ? lResult.d.get(0).getLatitude() : null;
            longitude = lResult != null && lResult.d != null && lResult.d.get(0) != null
                    ? lResult.d.get(0).getLongitude() : null;

            d<Double, Double> pair = new d<>(latitude, longitude);
            locationLiveData.j(pair);
        }
    };

    public LocationUtility(Activity activity) {
        this.activity = activity;
        fusedClient = c.e.a.a.h.c_2.a(this.activity);
    }


    /**
     * Returns the first address line for the given coordinates, or an empty string.
     */
    public final String getAddress(Context context, double latitude, double longitude) {
        Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geoCoder.getFromLocation(latitude, longitude, 1);
            // A null list from the geocoder lands in the NullPointerException branch. So callers
            // get "" for no match, a null result or an I/O failure alike.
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


    /**
     * Starts location updates when the location permissions are granted.
     */
    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        // Without both permissions, nothing starts and nothing is reported. Permissions are only
        // checked here, never requested.
        if (hasLocationPermission()) {
            if (fusedClient != null) {
                // locationRequest stays null until createLocationRequest runs, so that call is
                // expected before ON_START.
                fusedClient.b(locationRequest, locationCallback, Looper.getMainLooper());
            }
        }
    }

    public final void createLocationRequest() {
        // check location
        long defaultLocationInterval = 100L;
        locationRequest = new LocationRequest();
        LocationRequest.d(100L);
        locationRequest.e = defaultLocationInterval;
        // The fallback 100 / 6.0 = 16.67, truncated to 16, is overwritten with 50 two lines below.
        if (!locationRequest.g_3) {
            locationRequest.f = (long) (defaultLocationInterval / 6.0);
        }
        LocationRequest.d(50L);
        locationRequest.g_3 = true;
        locationRequest.f = 50L;
        //HIGH ACCURACY
        locationRequest.d = 100;
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();

        // The settings check covers exactly this one request.
        locationRequests.add(locationRequest);
        c.e.a.a.h.d locationSettingsRequest = new c.e.a.a.h.d(locationRequests, false, false, null);
        c_2 settingsClient = c.e.a.a.h.c_2.b(activity);
        // Checks the location settings and reports the result to the listener on the main thread.
        c.e.a.a.d.m.d apiClient = settingsClient.g_3;
        e pendingResult = apiClient.a(new y(apiClient, locationSettingsRequest));
        c.e.a.a.h.e settingsResponse = new c.e.a.a.h.e();
        b0 resultConverter = new b0(settingsResponse);
        p.b statusConverter = p.a;
        f_2 taskSource = new f_2<>();
        pendingResult.a(new a0(pendingResult, taskSource, resultConverter, statusConverter));
        v task = taskSource.a;
        LocationFailureListener failureListener = new LocationFailureListener<>(this, task);
        Executor mainExecutor = g_2.a;
        task.b.a(new m<>(mainExecutor, failureListener));
        task.f();
    }

    /**
     * Both coarse and fine must be granted; coarse alone returns false.
     */
    public final boolean hasLocationPermission() {
        return g.j.e.a.a(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && g.j.e.a.a(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    @q(g.s.f_2.a.ON_START)
    public final void onStart() {
        startLocationUpdates();
    }

    @q(g.s.f_2.a.ON_RESUME)
    public final void onResume() {
    }

    @q(g.s.f_2.a.ON_PAUSE)
    public final void onPause() {
    }


    /**
     * The removal result is not observed; the callback is simply detached so updates stop while
     * stopped.
     */
    @q(g.s.f_2.a.ON_STOP)
    public final void onStop() {
        c_2 client = fusedClient;
        if (client != null) {
            // Removes the location callback from the fused location client.
            b callback = this.locationCallback;
            String simpleName = b.class.getSimpleName();
            t.n(callback, "Listener must not be null");
            t.n(simpleName, "Listener type must not be null");
            if (TextUtils.isEmpty(simpleName)) {
                throw new IllegalArgumentException("Listener type must not be empty");
            }
            c.e.a.a.d.m.k.i_2.a listenerKey = new c.e.a.a.d.m.k.i_2.a<>(callback, simpleName);
            t.n(listenerKey, "Listener key cannot be null.");
            c.e.a.a.d.m.k.e apiManager = client.h;
            f_2 taskSource = new f_2<>();
            m0 unregisterCall = new m0(listenerKey, taskSource);
            Handler handler = apiManager.m;
            handler.sendMessage(handler.obtainMessage(13, new z(unregisterCall, apiManager.h.get(), client)));
            v task = taskSource.a;
            g0 continuation = new g0();
            Executor executor = g_2.a;
            v resultTask = new v();
            task.b.a(new c.e.a.a.k.i_2<>(executor, continuation, resultTask));
            task.f();
        }
    }
}
