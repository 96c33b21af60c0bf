/*
 * Handles the outcome of a location settings check for LocationUtility. When the stored task's
 * result can be read, location updates start. When reading it throws an ApiException, the user may
 * be shown a resolution dialog, but only while the utility's locationEnabled flag is false. The
 * flag is then set to true, so later failures skip the dialog.
 */
package app.core;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.eltarix.imageapp.utils.LocationUtility;

import i.o.c.h_2;

public final class LocationFailureListener<TResult> implements OnCompleteListener<LocationSettingsResponse> {

    @Override
    public final void onComplete(Task<LocationSettingsResponse> it) {
        if (it == null) {
            h_2.g("it");
            throw null;
        }
        try {
            // getResult with ApiException.class rethrows a failed check as ApiException; it reads
            // the task given to the constructor, not the it argument.
            this.task.getResult(ApiException.class);
            this.utility.startLocationUpdates();
        } catch (ApiException exception) {
            exception.printStackTrace();
            LocationUtility utility = this.utility;
            if (!utility.locationEnabled) {
                // status code 6: the settings problem can be resolved by the user
                if (exception.getStatusCode() == 6) {
                    try {
                        // A ClassCastException from this cast, like any failure to start the
                        // dialog, falls into the catch below.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        Activity activity = utility.activity;
                        // The dialog's outcome returns to the activity's onActivityResult with
                        // request code 1.
                        resolvable.startResolutionForResult(activity, 1);
                    } catch (Exception e) {
                        // a failed or impossible resolution is ignored
                    }
                }
            }

            // Set after every ApiException, whether or not a dialog was shown.
            this.utility.locationEnabled = true;
        }

    }

    public final LocationUtility utility;
    public final Task<LocationSettingsResponse> task;

    public LocationFailureListener(LocationUtility utility, Task<LocationSettingsResponse> task) {
        super();
        this.utility = utility;
        this.task = task;
    }
}
