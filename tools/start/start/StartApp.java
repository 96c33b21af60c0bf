package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import stubs.MediaStoreProvider;

/**
 * The start command (README): starts the app in its host as Android would. The local message
 * server serves stubs/server, the launcher activity of the manifest is started, its splash runs,
 * and the screen then shown is drawn to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        try (LocalMessageServer server = new LocalMessageServer().start()) {
            Activity shown = launch();
            Path png = Paths.get("target/screens/start.png");
            screenshot(shown, png);
            System.out.println("Screen shown: " + shown.getClass().getSimpleName() + ", drawn to " + png.toAbsolutePath());
        }
    }

    /**
     * Starts the launcher activity, lets the splash hand over, and returns the activity then shown,
     * once the main looper has nothing left to do for a moment.
     */
    public static Activity launch() throws InterruptedException {
        // The app's event bus is a static stream that outlives a test in the same class loader: the
        // screens of an earlier launch are ended first, as leaving the app ends them.
        for (ActivityController<? extends Activity> earlier : LAUNCHED) {
            try {
                earlier.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // ended by its own test
            }
        }
        LAUNCHED.clear();
        Application app = RuntimeEnvironment.getApplication();
        // A user who taps Allow on every permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        addCamera(app, "0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera(app, "1", CameraCharacteristics.LENS_FACING_FRONT);
        // The device's media store: the host has none of its own.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The device's cameras: the host has none of its own. */
    private static void addCamera(Application app, String id, int lensFacing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, lensFacing);
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        StreamConfigurationMapBuilder streams = StreamConfigurationMapBuilder.newBuilder();
        // Internal (HAL) formats: BLOB for JPEG, YCbCr_420_888, IMPLEMENTATION_DEFINED for PRIVATE.
        for (int format : new int[] {0x21, 0x23, 0x22}) {
            for (int[] size : new int[][] {{1920, 1080}, {1440, 1080}, {1280, 720}, {960, 720}, {640, 480},
                    {640, 360}, {480, 360}, {320, 240}}) {
                streams.addOutputSize(format, new Size(size[0], size[1]));
            }
        }
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build());
        shadowOf((CameraManager) app.getSystemService(Application.CAMERA_SERVICE)).addCamera(id, characteristics);
    }

    /**
     * A photo on the device, as a camera or a download leaves one: a JPEG of one colour in the shared
     * Pictures folder, last modified at the given time (ms), made known to the media store as the
     * device's media scanner does. Call it after {@link #launch()}.
     */
    public static File addPhoto(String name, int width, int height, int color, long modified) throws IOException {
        File photo = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), name);
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        photo.setLastModified(modified);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return photo;
    }

    private static final List<ActivityController<? extends Activity>> LAUNCHED = new ArrayList<>();

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            LAUNCHED.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void screenshot(Activity activity, Path png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Files.createDirectories(png.getParent());
        try (OutputStream out = new FileOutputStream(png.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
