/*
 * Walks the camera screen from the home button. It covers the four-permission request and the
 * dialogs for a plain and a permanent refusal. It also covers the preview's ratio, flash, lens and
 * close buttons, and taking a photo through to the captured-photo screen and back. Each test runs
 * inside a CameraRun, closed by try-with-resources when the test ends, and acts through its
 * helpers. refuse() answers the recorded request itself, then pauses and resumes the activity as a
 * closing system prompt would.
 */
package app.camera.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Size;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.FileUtils;
import app.imageapp.ui.ImageAppDialogFragment;
import app.main.MainFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jp.tasteofjapan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/**
 * The camera as a user uses it: permission, preview and its buttons, and a photo taken.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * The camera must ask for these four together and in this order; the first test compares the
     * recorded request to this array as a list.
     */
    private static final String[] ALL = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void theCameraAsksOnEntryARefusalShowsTheAppsDialogAndCancelGoesBack() throws Exception {
        try (CameraRun run = new CameraRun()) {
            Application app = RuntimeEnvironment.getApplication();
            // All four are denied, so no permission is held when the camera screen opens.
            shadowOf(app).denyPermissions(ALL);
            // A refusal after which the system would still let the app ask.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
            run.tap(run.main.findViewById(R.id.btnCamera));

            PermissionsRequest asked = shadowOf(run.main).getLastRequestedPermission();
            assertEquals(Arrays.asList(ALL), Arrays.asList(asked.requestedPermissions));
            // refuse denies every permission in the request, not just the camera.
            refuse(run, asked);

            CameraFragment camera = (CameraFragment) run.shown();
            ImageAppDialogFragment dialog = dialog(camera);
            assertTrue(dialog.getDialog().isShowing());
            assertEquals(app.getString(R.string.setting_permissions_camera), dialog.binding.messageView.getText().toString());
            // While the rationale can still be shown, the refusal must not be stored in the
            // camera's data manager.
            assertFalse("a plain refusal is not remembered", camera.dataManager.isCameraPermissionDenied());
            // A null provider shows that the camera never started after the refusal.
            assertNull("the camera is not started", camera.cameraProvider);

            run.tap(dialog.binding.leftButton);
            assertTrue(run.shown() instanceof MainFragment);
        }
    }

    @Test
    public void aPermanentRefusalIsRememberedAndItsDialogLeadsToTheAppsSettings() throws Exception {
        try (CameraRun run = new CameraRun()) {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).denyPermissions(ALL);
            // With no rationale the refusal counts as permanent, and the fragment's data manager
            // must record it.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
            run.tap(run.main.findViewById(R.id.btnCamera));
            refuse(run, shadowOf(run.main).getLastRequestedPermission());
            CameraFragment camera = (CameraFragment) run.shown();
            assertTrue(camera.dataManager.isCameraPermissionDenied());

            run.tap(dialog(camera).binding.rightButton);
            Intent settings = shadowOf(run.main).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // Uri.fromParts gives "package:" plus the package name, the same form that GalleryTest
            // checks as text.
            assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
            // Back from the settings without allowing it: the dialog again.
            run.pauseAndResume();
            assertTrue(dialog(camera).getDialog().isShowing());

            run.tap(dialog(camera).binding.leftButton);
            assertTrue(run.shown() instanceof MainFragment);
            // The next visit shows the dialog at once, without asking the system again.
            PermissionsRequest before = shadowOf(run.main).getLastRequestedPermission();
            run.tap(run.main.findViewById(R.id.btnCamera));
            // The same request object shows that the second visit asked the system nothing.
            assertSame(before, shadowOf(run.main).getLastRequestedPermission());
            assertTrue(dialog((CameraFragment) run.shown()).getDialog().isShowing());
        }
    }

    @Test
    public void thePreviewBindsToTheBackCameraAndItsButtonsSetRatioFlashLensAndClose() throws Exception {
        try (CameraRun run = new CameraRun()) {
            CameraFragment camera = run.openCamera();
            // On opening, the defaults are the back lens, flash on and a 4:3 capture.
            assertEquals(CameraSelector.LENS_FACING_BACK, lens(camera));
            assertEquals(ImageCapture.FLASH_MODE_ON, camera.imageCapture.getFlashMode());
            // aspect divides the long side by the short one, so 640×480 and 480×640 both give
            // 1.333; the 0.01 tolerance allows sizes that are not exactly 4:3.
            assertEquals(4 / 3f, aspect(camera), 0.01f);

            run.tapAndRebind(camera, R.id.btnRatio916);
            // Each ratio button rewrites the preview's dimensionRatio; with the "H," prefix,
            // ConstraintLayout sets the height from the width at 9:16.
            assertEquals("H,9:16", ratio(run));
            assertTrue(run.main.findViewById(R.id.btnRatio916).isSelected());
            // Only 9:16 switches the capture to 16:9; 1:1 and 3:4 go back to 4:3, as the later
            // checks show.
            assertEquals(16 / 9f, aspect(camera), 0.01f);
            android.graphics.Rect shutter = new android.graphics.Rect();
            // getGlobalVisibleRect returns false when the view is not visible on screen at all,
            // and the visible width must be exactly 64.
            assertTrue("the shutter stays whole on the screen",
                    run.main.findViewById(R.id.btnTakeAPhoto).getGlobalVisibleRect(shutter) && shutter.width() == 64);

            run.tapAndRebind(camera, R.id.btnRatio11);
            assertEquals("H,1:1", ratio(run));
            assertFalse(run.main.findViewById(R.id.btnRatio916).isSelected());
            assertEquals(4 / 3f, aspect(camera), 0.01f);

            run.tapAndRebind(camera, R.id.btnRatioFull);
            assertEquals("H,0", ratio(run));
            run.tapAndRebind(camera, R.id.btnRatio34);
            assertEquals("H,3:4", ratio(run));
            assertEquals(4 / 3f, aspect(camera), 0.01f);

            run.tapAndRebind(camera, R.id.btnCameraTorch);
            // The torch button turns the flash from on to off on imageCapture.
            assertEquals(ImageCapture.FLASH_MODE_OFF, camera.imageCapture.getFlashMode());

            run.tapAndRebind(camera, R.id.btnFlipCamera);
            assertEquals(CameraSelector.LENS_FACING_FRONT, lens(camera));
            // Flipping binds the front lens but keeps the flash mode chosen before it.
            assertEquals("the flash mode stays", ImageCapture.FLASH_MODE_OFF, camera.imageCapture.getFlashMode());

            // The front capture is kept so it can be checked after Close has replaced the
            // fragment.
            ImageCapture front = camera.imageCapture;
            run.tap(run.main.findViewById(R.id.btnClose));
            assertTrue(run.shown() instanceof MainFragment);
            // An unbound capture and a shut-down executor show that Close releases both the camera
            // and its thread.
            assertFalse("the camera is released", camera.cameraProvider.isBound(front));
            assertTrue("its thread ends", camera.cameraExecutor.isShutdown());
        }
    }

    @Test
    public void aPhotoTakenGoesToTheCacheIsLoggedAndOpensTheCapturedPhotoScreenWhoseRetakeReturns() throws Exception {
        try (CameraRun run = new CameraRun()) {
            CameraFragment camera = run.openCamera();
            // The request must write to capture.jpg in the cache and report through an
            // ImageSaveCallback.
            TakePictureRequest request = run.takePhoto(camera, 0xff2288cc);
            File capture = new File(run.main.getCacheDir(), "capture.jpg");
            assertEquals(capture, request.getOutputFileOptions().getFile());
            assertTrue(request.getOnDiskCallback() instanceof ImageSaveCallback);
            // The screen changes only after the save, so the test waits for CameraPreviewFragment
            // before reading the events.
            CameraRun.waitFor(() -> run.shown() instanceof CameraPreviewFragment);

            List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(run.main).getLoggedEvents();
            FirebaseAnalytics.LoggedEvent event = events.get(events.size() - 1);
            assertEquals("Camera", event.name);
            assertTrue(event.params.getString("time").matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            // No location was fed in this test, so the event's location is the empty string.
            assertEquals("no place without a location fix", "", event.params.getString("location"));

            CameraPreviewFragment captured = (CameraPreviewFragment) run.shown();
            assertEquals(capture.getAbsolutePath(), captured.photoPath);
            assertEquals("Retake", ((TextView) run.main.findViewById(R.id.tvCancel)).getText().toString());
            // The image may appear after the screen opens, so the test waits until the ImageView
            // has a drawable.
            CameraRun.waitFor(() -> ((android.widget.ImageView) run.main.findViewById(R.id.imageView)).getDrawable() != null);

            run.tap(run.main.findViewById(R.id.layoutRetake));
            // Retake must bring back the same CameraFragment instance and bind it again, not open
            // a new one.
            CameraRun.waitFor(() -> run.shown() == camera && CameraRun.bound(camera));
            assertTrue(camera.isResumed());
        }
    }

    private static void refuse(CameraRun run, PermissionsRequest asked) throws InterruptedException {
        // One result per requested permission; -1 is PackageManager.PERMISSION_DENIED.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, -1);
        run.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // The system's prompt closes: the activity resumes.
        run.pauseAndResume();
    }

    private static ImageAppDialogFragment dialog(CameraFragment camera) {
        // The dialog lives in the camera's child fragment manager under this tag; if it is absent
        // the result is null, and the caller's next call throws NullPointerException.
        return (ImageAppDialogFragment) camera.getChildFragmentManager().findFragmentByTag("image_app_dialog_fragment");
    }

    private static int lens(CameraFragment camera) {
        return camera.imageCapture.getCamera().getCameraInfo().getLensFacing();
    }

    private static float aspect(CameraFragment camera) {
        // The resolution CameraX chose for the capture use case.
        Size size = camera.imageCapture.getResolutionInfo().getResolution();
        return Math.max(size.getWidth(), size.getHeight()) / (float) Math.min(size.getWidth(), size.getHeight());
    }

    private static String ratio(CameraRun run) {
        // dimensionRatio is a String in ConstraintLayout.LayoutParams, so the tests compare ratios
        // as text.
        return ((ConstraintLayout.LayoutParams) run.main.findViewById(R.id.cameraPreview).getLayoutParams()).dimensionRatio;
    }
}
