/*
 * Reacts to the outcome of saving one captured photo to a given file. On failure it shows a toast
 * with the error text. On success it refreshes the location text from the fragment's location
 * helper, if one is set, and logs a "Camera" analytics event with a timestamp and that text. Then,
 * on the main thread, it opens the photo preview screen with the file path. The first constructor
 * shares the caller's location reference, so the caller also sees any text written to it here.
 */
package app.camera.preview;

import android.content.Context;
import android.os.Bundle;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import app.imageapp.databinding.ViewIds;
import app.base.Screen;
import app.util.ExtensionsKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.eltarix.imageapp.utils.LocationUtility;

import kotlin.Pair;
import i.o.c.h_2;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.text.SimpleDateFormat;

import jp.tasteofjapan.R;

/**
 * Handles the result of saving a captured photo.
 */
public final class ImageSaveCallback implements ImageCapture.OnImageSavedCallback {
    public final CameraFragment fragment;
    /**
     * Holds the location text; onImageSaved may replace it, and it must be non-null by the time
     * the analytics event is built.
     */
    public final Ref.ObjectRef<String> location;
    public final Context context;
    public final File file;

    public ImageSaveCallback(CameraFragment fragment, Ref.ObjectRef<String> location, Context context, File file) {
        this.fragment = fragment;
        this.location = location;
        this.context = context;
        this.file = file;
    }

    /** The same callback with location held in a fresh reference, as the capture action passes it. */
    public ImageSaveCallback(CameraFragment fragment, String location, Context context, File file) {
        // The fresh reference starts with a null element, so the given location is stored right
        // after delegation.
        this(fragment, new Ref.ObjectRef<String>(), context, file);
        this.location.element = location;
    }

    @Override
    public void onError(ImageCaptureException exception) {
        if (exception == null) {
            h_2.g("exception");
            throw null;
        }

        // The text is the localized failure prefix, a space, then the exception message, which
        // prints as "null" when there is none.
        String message = context.getString(R.string.photo_capture_failed) + " " + exception.getMessage();

        PreviewView previewView = (PreviewView) fragment.findCachedViewById(ViewIds.cameraPreview);

        // View.post runs the toast on the UI thread, whatever thread delivered the error.
        previewView.post(new Runnable() {
            @Override
            public final void run() {
                ExtensionsKt.toast(context, message);
            }
        });

    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        if (outputFileResults == null) {
            h_2.g("outputFileResults");
            throw null;
        }

        LocationUtility locationUtility = fragment.locationUtility;
        if (locationUtility != null) {
            // update formatted location after user takes a picture.
            Pair<Double, Double> pair = locationUtility.locationLiveData.getValue();
            // When a location helper exists, the text is reset to empty unless both coordinates
            // are known; for example, a pair with a null longitude leaves an empty string.
            String address = "";
            if (pair != null) {
                Double latitude = pair.getFirst();
                if (latitude != null) {
                    Double longitude = pair.getSecond();
                    if (longitude != null) {
                        address = locationUtility.getAddress(this.context, latitude.doubleValue(),
                                longitude.doubleValue());
                    }
                }
            }
            this.location.element = address;
        }

        Context context = this.context;
        String location = this.location.element;

        if (context == null) {
            h_2.g("context");
            throw null;
        }

        // A null location stops the callback here, before any analytics event or navigation
        // happens.
        if (location == null) {
            h_2.g("location");
            throw null;
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        h_2.b(firebaseAnalytics, "FirebaseAnalytics.getInstance(context)");
        Bundle bundle = new Bundle();
        // The time uses day/month/two-digit year and a 12-hour clock, formatted in the device's
        // default locale.
        bundle.putString("time",new SimpleDateFormat("dd/MM/yy hh:mm:ss")
                .format(System.currentTimeMillis()));
        bundle.putString("location", location);
        firebaseAnalytics.logEvent("Camera",
                bundle);

        Bundle dataBundle = new Bundle();
        // The preview screen receives the saved file's absolute path and a marker naming the
        // camera screen as its source.
        dataBundle.putString("path", this.file.getAbsolutePath());
        dataBundle.putString("fromScreen", "from_screen_camera");

        // This runs on the camera executor; the screen is changed on the main thread.
        ContextCompat.getMainExecutor(context).execute(new Runnable() {
            @Override
            public final void run() {
                ExtensionsKt.navigate(fragment.getNavigator(), Screen.PhotoPreviewCameraFragment, false,
                 false, dataBundle, 6,null);
            }
        });
    }
}
