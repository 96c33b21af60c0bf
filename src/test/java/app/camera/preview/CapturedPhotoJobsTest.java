/*
 * Drives the screen that shows a just-taken photo through a whole app run. Each test starts the
 * app with CameraRun, opens the camera and takes a photo of one flat colour, then waits in
 * capturedPhoto until that photo is on screen. The test then taps Save, Share or Edit and checks
 * what the app leaves behind: a toast, media-store rows, a permission request and dialog, a
 * chooser intent, or the editor. Saved and shared bytes are read back through the content resolver
 * and compared with the file at the screen's photoPath. Each CameraRun is closed by
 * try-with-resources, so its message server stops even when an assertion fails.
 */
package app.camera.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import app.editor.flow.EditPhotoFragment;

import com.eltarix.imageapp.core.editor.ImageEditorView2;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import jp.tasteofjapan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/**
 * The captured-photo screen as the camera opens it, and as the editor opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CapturedPhotoJobsTest {

    @Test
    public void saveWritesThePhotoToTheMediaStoreAndSaysSo() throws Exception {
        try (CameraRun run = new CameraRun()) {
            // The app is already running here; the provider is registered only when the run has
            // none for the images URI.
            MediaStoreImages.installIfAbsent();
            CameraPreviewFragment captured = capturedPhoto(run);
            run.tap(run.main.findViewById(R.id.layoutSave));

            // No waiting follows the tap, so the save has to finish within the tap's idling before
            // these checks run.
            assertEquals("Save success", ShadowToast.getTextOfLatestToast());
            ContentResolver resolver = run.main.getContentResolver();
            String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH,
                    MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};
            // Rows still pending are not listed: the row is there once the app has finished it.
            try (Cursor rows = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
                // A count of one fails both when the save left its row pending and when it
                // inserted two rows.
                assertEquals(1, rows.getCount());
                rows.moveToFirst();
                // Cursor indexes follow the columns array: 0 is _ID, 1 RELATIVE_PATH, 2
                // DISPLAY_NAME and 3 MIME_TYPE.
                assertEquals("Pictures/ImageApp", rows.getString(1));
                assertTrue(rows.getString(2).endsWith(".jpg"));
                assertEquals("image/jpeg", rows.getString(3));
                // The row's _ID is turned back into a content URI, so the bytes come through the
                // provider's openFile, and they must match the captured JPEG byte for byte.
                Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0));
                assertArrayEquals(Files.readAllBytes(new File(captured.photoPath).toPath()), read(resolver, saved));
            }
        }
    }

    @Test
    public void saveWithoutStorageAsksTheSystemOnceThenARefusalShowsTheSettingsDialog() throws Exception {
        try (CameraRun run = new CameraRun()) {
            CameraPreviewFragment captured = capturedPhoto(run);
            Application app = RuntimeEnvironment.getApplication();
            // Never asked before: Android shows no rationale yet.
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // With storage denied, Save must ask for the permission instead of saving.
            run.tap(run.main.findViewById(R.id.layoutSave));
            PermissionsRequest asked = shadowOf(run.main).getLastRequestedPermission();
            assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

            // A plain refusal, after which Android would still show its prompt.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            // The refusal is handed to the activity under the same request code, as the system
            // would after its prompt.
            run.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
            // The pause and resume copy the prompt closing; the app must not ask again, so the
            // last request is still the very same object.
            run.pauseAndResume();
            assertSame(asked, shadowOf(run.main).getLastRequestedPermission());
            // After a refusal with the rationale flag set, the app shows its own dialog instead of
            // asking the system.
            assertTrue(captured.permissionDialog.getDialog().isShowing());
        }
    }

    @Test
    public void aSaveWhosePhotoCannotBeReadLeavesNoPictureAndTellsNoSuccess() throws Exception {
        try (CameraRun run = new CameraRun()) {
            CameraPreviewFragment captured = capturedPhoto(run);
            // With the captured file gone, the save has nothing to read.
            assertTrue(new File(captured.photoPath).delete());
            run.tap(run.main.findViewById(R.id.layoutSave));

            // assertNotEquals passes for any other toast or for none at all.
            assertNotEquals("Save success", ShadowToast.getTextOfLatestToast());
            try (Cursor rows = run.main.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] {MediaStore.MediaColumns._ID}, null, null, null)) {
                // The failed save must leave no listed image row.
                assertEquals(0, rows.getCount());
            }
        }
    }

    @Test
    public void shareSendsThePhotoThroughAChooser() throws Exception {
        try (CameraRun run = new CameraRun()) {
            CameraPreviewFragment captured = capturedPhoto(run);
            run.tap(run.main.findViewById(R.id.layoutShare));

            // The started intent is the chooser, and the send intent travels inside it as
            // EXTRA_INTENT.
            Intent chooser = shadowOf(run.main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/jpeg", send.getType());
            // The read-grant flag lets the chosen app open the content URI.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The photo is shared as a content URI, not a file URI, and its bytes must match the
            // captured file.
            assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
            assertArrayEquals(Files.readAllBytes(new File(captured.photoPath).toPath()),
                    read(run.main.getContentResolver(), stream));
        }
    }

    @Test
    public void editOpensTheEditorOnThePhotoAndCancelFromTheEditorReturnsToIt() throws Exception {
        try (CameraRun run = new CameraRun()) {
            CameraPreviewFragment captured = capturedPhoto(run);
            run.tap(run.main.findViewById(R.id.layoutEdit));
            // Ready means the editor screen is shown and its view has decoded a bitmap.
            CameraRun.waitFor(() -> run.shown() instanceof EditPhotoFragment
                    && ((ImageEditorView2) run.main.findViewById(R.id.editView)).bitmap != null);
            EditPhotoFragment editor = (EditPhotoFragment) run.shown();
            // The editor gets the captured photo's path as its "path" argument.
            assertEquals(captured.photoPath, editor.requireArguments().getString("path"));

            // The editor's Done opens the captured-photo screen from the editor.
            run.tap(run.main.findViewById(R.id.layoutDone));
            CameraRun.waitFor(() -> run.shown() instanceof CameraPreviewFragment);
            CameraPreviewFragment fromEditor = (CameraPreviewFragment) run.shown();
            // Opened from the editor, the screen labels its retake button Cancel.
            assertEquals("from_screen_edit", fromEditor.fromScreen);
            assertEquals("Cancel", ((TextView) run.main.findViewById(R.id.tvCancel)).getText().toString());

            // A moment later, past the 600 ms in which the app ignores a back step after Done.
            CameraRun.idle();
            run.tap(run.main.findViewById(R.id.layoutRetake));
            // Cancel returns to the same editor instance, off the back stack, and it must be
            // resumed again.
            CameraRun.waitFor(() -> run.shown() == editor && editor.isResumed());
            assertNotNull(((ImageEditorView2) run.main.findViewById(R.id.editView)).bitmap);
        }
    }

    /** The captured-photo screen as the camera opens it after a photo, with the photo shown. */
    private static CameraPreviewFragment capturedPhoto(CameraRun run) throws Exception {
        // takePhoto writes a 64×48 JPEG of this colour into CameraX's output file and then
        // completes the capture request.
        run.takePhoto(run.openCamera(), 0xffcc6622);
        // The screen counts as ready only once its image view holds a drawable, so callers can
        // read photoPath and use its buttons.
        CameraRun.waitFor(() -> run.shown() instanceof CameraPreviewFragment
                && ((android.widget.ImageView) run.main.findViewById(R.id.imageView)).getDrawable() != null);
        return (CameraPreviewFragment) run.shown();
    }

    /**
     * Reads everything the resolver opens for uri; the stream is closed by try-with-resources.
     */
    private static byte[] read(ContentResolver resolver, Uri uri) throws Exception {
        try (InputStream in = resolver.openInputStream(uri)) {
            return in.readAllBytes();
        }
    }
}
