package app.camera.preview;

import android.content.Context;
import android.os.Bundle;

import androidx.camera.view.PreviewView;

import app.imageapp.databinding.ViewIds;
import app.base.Screen;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.eltarix.imageapp.utils.LocationUtility;

import g.d.b.f2;
import g.d.b.z1;
import g.y.t;

import i.d;
import i.o.c.h_2;
import i.o.c.n;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Handles the result of saving a captured photo.
 */
public final class ImageSaveCallback implements z1.m {
    public final CameraFragment fragment;
    public final n<String> location;
    public final Context context;
    public final File file;

    public ImageSaveCallback(CameraFragment fragment, n<String> location, Context context, File file) {
        this.fragment = fragment;
        this.location = location;
        this.context = context;
        this.file = file;
    }

    @Override
    public void a(f2 exception) {
        // A null result stops the callback with an exception before any message is built or
        // posted.
        if (exception == null) {
            h_2.g("exception");
            throw null;
        }

        String message = "2131689604 " + exception.getMessage();

        PreviewView previewView = (PreviewView) fragment._$_findCachedViewById(ViewIds.cameraPreview);

        // View.post queues the runnable on the UI thread that owns the preview view.
        previewView.post(new Runnable() {
            @Override
            public final void run() {
                t.S0(context, message);
            }
        });

    }

    @Override
    public void b(z1.o outputFileResults) {
        if (outputFileResults == null) {
            h_2.g("outputFileResults");
            throw null;
        }

        // Without a LocationUtility the holder keeps its earlier value, which must already be
        // non-null or the check below throws.
        LocationUtility locationUtility = fragment.locationUtility;
        if (locationUtility != null) {
            n<String> locationRef = this.location;
            // update formatted location after user takes a picture.
            d pair = locationUtility.currentLocation.d();
            // Stays empty when there is no fix or either coordinate is null, so this branch never
            // stores null.
            String address = "";
            if (pair != null) {
                Double latitude = (Double) pair.d;
                if (latitude != null) {
                    Double longitude = (Double) pair.e;
                    if (longitude != null) {
                        address = locationUtility.getAddress(this.context, latitude.doubleValue(),
                                longitude.doubleValue());
                    }
                }
            }
            locationRef.d = address;
        }

        Context context = this.context;
        String location = this.location.d;

        if (context == null) {
            h_2.g("context");
            throw null;
        }

        if (location == null) {
            h_2.g("location");
            throw null;
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        h_2.b(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
        Bundle bundle = new Bundle();
        // hh is 12-hour with no AM/PM marker: 14:05:09 and 02:05:09 both give 02:05:09. Uses the
        // default locale and time zone.
        bundle.putString("time",new SimpleDateFormat("dd/MM/yy hh:mm:ss")
                .format(System.currentTimeMillis()));
        bundle.putString("location", location);
        firebaseAnalytics.a.c(null,"Camera",
                bundle,false,true,null);

        Bundle dataBundle = new Bundle();
        dataBundle.putString("path", this.file.getAbsolutePath());
        dataBundle.putString("fromScreen", "from_screen_camera");

        t.M0(fragment.getNavigator(), Screen.PhotoPreviewCameraFragment, false,
                 false, dataBundle, 6,null);
    }
}
