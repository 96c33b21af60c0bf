package app.camera.preview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.imagecapture.RequestWithCallback;
import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.fragment.app.Fragment;

import com.eltarix.imageapp.view.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.tasteofjapan.R;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import start.LocalMessageServer;
import start.StartApp;

/**
 * The app started from its launcher, as a user starts it, and the camera reached from the home
 * screen. Also taps, waits, and the camera device's part in a capture.
 */
final class CameraRun implements AutoCloseable {
    private final LocalMessageServer server;
    final MainActivity main;

    CameraRun() throws Exception {
        server = new LocalMessageServer().start();
        main = (MainActivity) StartApp.launch();
    }

    /** Taps the home screen's Camera button and waits until the camera shows its preview. */
    CameraFragment openCamera() throws InterruptedException {
        tap(main.findViewById(R.id.btnCamera));
        waitFor(() -> shown() instanceof CameraFragment && bound((CameraFragment) shown()));
        return (CameraFragment) shown();
    }

    /** The preview, analysis and capture use cases of the camera are bound to a camera. */
    static boolean bound(CameraFragment camera) {
        return camera.cameraProvider != null && camera.imageCapture != null && camera.imagePreview != null
                && camera.imageAnalysis != null && camera.cameraProvider.isBound(camera.imageCapture)
                && camera.cameraProvider.isBound(camera.imagePreview) && camera.cameraProvider.isBound(camera.imageAnalysis);
    }

    /**
     * Taps the shutter and plays the camera device's part: Robolectric's camera opens and CameraX
     * takes the request, but the device delivers no frame, so the capture waits for an image. Here
     * the JPEG that CameraX would write goes to the request's file, and the request is completed as
     * CameraX's pipeline completes it on the main thread, which hands the result to the app's
     * callback on the app's executor. Returns the request.
     */
    TakePictureRequest takePhoto(CameraFragment camera, int color) throws Exception {
        ImageCapture capture = camera.imageCapture;
        tap(main.findViewById(R.id.btnTakeAPhoto));
        Method manager = ImageCapture.class.getDeclaredMethod("getTakePictureManager");
        manager.setAccessible(true);
        TakePictureManager pictures = (TakePictureManager) manager.invoke(capture);
        waitFor(() -> pictures.getCapturingRequest() != null);
        RequestWithCallback request = pictures.getCapturingRequest();
        Field field = RequestWithCallback.class.getDeclaredField("mTakePictureRequest");
        field.setAccessible(true);
        TakePictureRequest picture = (TakePictureRequest) field.get(request);
        File file = picture.getOutputFileOptions().getFile();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        request.onImageCaptured();
        request.onFinalResult(new ImageCapture.OutputFileResults(Uri.fromFile(file)));
        return picture;
    }

    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
    }

    /** Taps the view with id on the camera screen and waits until the camera has rebound its use cases. */
    void tapAndRebind(CameraFragment camera, int id) throws InterruptedException {
        ImageCapture before = camera.imageCapture;
        tap(main.findViewById(id));
        waitFor(() -> camera.imageCapture != before && bound(camera));
    }

    /** The activity paused and resumed, as when a system screen (a permission prompt) closes. */
    void pauseAndResume() throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
        idle();
    }

    void tap(View view) throws InterruptedException {
        assertNotNull(view);
        assertTrue(view.performClick());
        idle();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    /** Idles the main looper and lets background threads run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            fail("the app did not get there");
        }
    }

    @Override
    public void close() {
        server.close();
    }
}
