/*
 * Turns location fixes into a "share" analytics event and stops location tracking when its
 * lifecycle owner stops. Each result reads the first location's latitude and longitude, asks
 * LocationUtility for an address, and logs the time and address to Firebase Analytics. The
 * utility's pendingRequest flag gates this: the event is logged only while the flag is false, and
 * it is set true after each complete fix. Later fixes therefore log nothing until other code
 * clears the flag.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.eltarix.imageapp.utils.LocationUtility;

import i.o.c.h_2;

import java.text.SimpleDateFormat;

public final class LocationResultHandler extends LocationCallback implements LifecycleObserver {

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult != null) {
            // Only the first location in the batch is used; any others are ignored.
            Location location = locationResult.getLocations().get(0);
            Double latitude;
            if (location != null) {
                latitude = location.getLatitude();
            } else {
                latitude = null;
            }
            Location location1 = locationResult.getLocations().get(0);
            Double longitude;
            if (location1 != null) {
                longitude = location1.getLongitude();
            } else {
                longitude = null;
            }
            // Both coordinates must be present. A null location leaves them null, and the result
            // is dropped without touching the flag.
            if (latitude != null) {
                latitude.doubleValue();
                if (longitude != null) {
                    longitude.doubleValue();
                    LocationUtility utility = this.utility;
                    if (!utility.pendingRequest) {
                        Context context = this.context;
                        // getAddressFromLocation resolves the coordinates into the address string
                        // that is logged below.
                        String address = utility.getAddressFromLocation(context, latitude, longitude);
                        if (context == null) {
                            h_2.g("context");
                            throw null;
                        }

                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        // The time uses two-digit day, month and year followed by 12-hour hh:mm:ss
                        // with no AM/PM marker, in the device's default locale.
                        bundle.putString("time",
                                (new SimpleDateFormat("dd/MM/yy hh:mm:ss")).format(System.currentTimeMillis()));
                        bundle.putString("location", address);
                        // records the "share" event with time and place
                        analytics.logEvent("share", bundle);
                    }

                    // Set after each complete fix even when the event was skipped, so it stays
                    // true for every later result.
                    this.utility.pendingRequest = true;

                }
            }
        }

    }

    /**
     * Observing the screen that shared: when it stops, this handler's updates end, and so do those
     * the settings check started for the utility.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        FusedLocationProviderClient client = utility.fusedClient;
        if (client != null) {
            client.removeLocationUpdates(this);
        }
        utility.onStop();
    }

    public final LocationUtility utility;
    /**
     * Used both for the address lookup and to obtain the FirebaseAnalytics instance.
     */
    public final Context context;

    public LocationResultHandler(LocationUtility utility, Context context) {
        super();
        this.utility = utility;
        this.context = context;
    }
}
