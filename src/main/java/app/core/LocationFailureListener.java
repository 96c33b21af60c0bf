package app.core;

import android.app.Activity;

import c.e.a.a.k.v;

import com.google.android.gms.common.api.Status;
import com.eltarix.imageapp.utils.LocationUtility;

import i.o.c.h_2;

/**
 * Completion callback of the location settings check. On success it starts updates, and otherwise
 * it may ask the user to change settings.
 */
public final class LocationFailureListener<TResult> implements c.e.a.a.k.b<c.e.a.a.h.e> {

    @Override
    public final void a(v<c.e.a.a.h.e> it) {
        if (it == null) {
            h_2.g("it");
            throw null;
        }
        try {
            // If this call throws, location updates are not started.
            c.e.a.a.h.e response = (c.e.a.a.h.e) this.task.b(c.e.a.a.d.m.b.class);
            this.utility.startLocationUpdates();
        } catch (c.e.a.a.d.m.b exception) {
            exception.printStackTrace();
            LocationUtility utility = this.utility;
            // The settings dialog is offered only while locationEnabled is false. Since it is set
            // to true below, the user sees at most one prompt until it is set back to false.
            if (!utility.locationEnabled) {
                // status code 6: the settings problem can be resolved by the user
                if (exception.d.e == 6) {
                    try {
                        c.e.a.a.d.m.b resolvable = (c.e.a.a.d.m.g_2) exception;
                        Activity activity = utility.activity;
                        Status status = resolvable.d;
                        if (status.g_3 != null) {
                            // Request code 1 is how the activity recognises this dialog's result.
                            activity.startIntentSenderForResult(status.g_3.getIntentSender(), 1, null, 0, 0, 0);
                        }
                    } catch (Exception e) {
                        // a failed or impossible resolution is ignored
                    }
                }
            }

            // Set even when no dialog could be shown.
            this.utility.locationEnabled = true;
        }

    }

    public final LocationUtility utility;
    public final v<c.e.a.a.h.e> task;

    public LocationFailureListener(LocationUtility utility, v<c.e.a.a.h.e> task) {
        super();
        this.utility = utility;
        this.task = task;
    }
}
