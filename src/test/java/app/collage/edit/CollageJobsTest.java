/*
 * Walks the collage flow from the home screen and checks what each step shows or writes. A screen
 * is found as the fragment in the activity's bottom container. The helpers step the main looper
 * and add short real sleeps, so image loading on background threads can finish. Colour checks draw
 * a view or decode a saved JPEG, then sample the centre of each template area, so "rgb" means red,
 * green and blue fill the three areas in picked order. MediaRows, registered under the media store
 * authority, records what a save inserts and can refuse writes.
 */
package app.collage.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.list.GalleryFragment;
import app.base.Screen;
import app.camera.preview.CameraPreviewFragment;
import app.editor.flow.EditPhotoFragment;
import app.util.ExtensionsKt;

import com.eltarix.imageapp.view.activities.MainActivity;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.tasteofjapan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import start.LocalMessageServer;
import start.StartApp;

/**
 * The collage jobs as a user runs them: home, Collage, a template, the gallery in collage mode,
 * then the preview with the picked photos (red, green, blue in that order), and its Save, Share,
 * Edit and Back. The gallery's photo grid is tested on its own: the preview is opened the way the
 * gallery's Select opens it (ResultHandler), with the bundle it builds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CollageJobsTest {
    /** Where each photo of the three-photo template (NumberSlantLayoutFour theme 0) shows. */
    private static final float[][] AREA_CENTRES = {{0.5f, 0.25f}, {0.25f, 0.75f}, {0.75f, 0.75f}};

    /**
     * The rule starts the local message server around each test.
     */
    @Rule
    public final LocalMessageServer server = new LocalMessageServer();

    @Test
    public void theTemplateGridListsTheTemplatesAndATapOpensTheGalleryInCollageModeForItsCount() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        view(main, R.id.btnCollage).performClick();
        // idle(1000) runs ten 100 ms looper steps with 50 ms real sleeps between them, then runs
        // whatever is due.
        idle(1000);

        assertEquals(TemplateFragment.class, shown(main).getClass());
        RecyclerView grid = view(main, R.id.rcView);
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // cell needs each holder bound, and the grid binds only the positions it lays out on
            // the 360×640 dp screen set by @Config.
            counts.add(cell(grid, i).getPuzzleLayout().getAreaCount());
        }
        assertEquals(Arrays.asList(2, 2, 3, 3, 3, 3), counts);

        // Position 2 is the first template with three areas.
        cell(grid, 2).performClick();
        idle(1000);
        assertEquals(GalleryFragment.class, shown(main).getClass());
        // Collage mode: Select shows instead of the camera button, and asks for the template's count.
        assertEquals(View.VISIBLE, view(main, R.id.btnSelect).getVisibility());
        assertEquals(View.GONE, view(main, R.id.btnCamera).getVisibility());
        view(main, R.id.btnSelect).performClick();
        idle(500);
        // Select with no photos picked names the template's count of 3.
        assertEquals("Please select 3 photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePreviewLaysThePickedPhotosIntoTheTemplateInThePickedOrder() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        PuzzleView puzzle = openPreview(main);

        // The drawn preview must show red, green and blue in area order.
        assertEquals("rgb", colours(draw(puzzle)));
    }

    @Test
    public void saveDrawsTheCollageToEditCollageJpgAndAddsItToMediaStore() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        openPreview(main);
        // The provider is registered right before Save, so the save's insert, write and update
        // reach it.
        MediaRows media = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);

        view(main, R.id.layoutSave).performClick();
        idle(500);

        // The save renders the collage to edit_collage.jpg in the cache folder; decoding that file
        // shows whether the areas kept their colours.
        File collage = new File(main.getCacheDir(), "edit_collage.jpg");
        assertEquals("rgb", colours(decode(Files.readAllBytes(collage.toPath()))));
        assertEquals(1, media.rows.size());
        ContentValues row = media.rows.get(0);
        assertEquals("Pictures/ImageApp", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // IS_PENDING false shows that the row was updated after its bytes were written.
        assertEquals(Boolean.FALSE, row.getAsBoolean(MediaStore.Images.Media.IS_PENDING));
        // media.file(1) holds the bytes written for row 1, and they must equal the cached JPEG.
        assertArrayEquals(Files.readAllBytes(collage.toPath()), Files.readAllBytes(media.file(1).toPath()));
        assertEquals("Save success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveBelowAndroid10CopiesToPicturesImageAppAndAFailedCopyIsNotCalledASuccess() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        openPreview(main);
        MediaRows media = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);

        // The device's storage refuses the bytes: no success is told.
        media.refuseWrites = true;
        // The count is taken before Save; an unchanged count afterwards means no toast at all, not
        // only no success toast.
        int toasts = ShadowToast.shownToastCount();
        view(main, R.id.layoutSave).performClick();
        idle(500);
        // The row is inserted before the write is refused.
        assertEquals(1, media.rows.size());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Android 9, with the storage permission the gallery asked for: a file in Pictures/ImageApp.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ImageApp");
        // The real SDK_INT is kept and restored in finally, so later tests see it even if the
        // click throws.
        int sdk = Build.VERSION.SDK_INT;
        Thread.sleep(600);
        // SDK_INT 28 sends the save down the path for devices below Android 10.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            view(main, R.id.layoutSave).performClick();
            idle(500);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // One file means the second Save wrote a single picture into Pictures/ImageApp.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals("rgb", colours(decode(Files.readAllBytes(saved[0].toPath()))));
        // Still one row: this path adds no media-store row, and the last broadcast asks for the
        // new file to be scanned.
        assertEquals(1, media.rows.size());
        List<Intent> broadcasts = shadowOf(main.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals("Save success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheCollageFileThroughAChooser() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        openPreview(main);

        view(main, R.id.layoutShare).performClick();
        idle(500);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The collage is shared as a content URI, and reading it through the resolver gives the
        // collage JPEG.
        assertEquals("content", stream.getScheme());
        try (InputStream in = main.getContentResolver().openInputStream(stream)) {
            assertEquals("rgb", colours(decode(in.readAllBytes())));
        }
    }

    @Test
    public void editOpensTheCollageInTheCapturedPhotoScreenAndFromThereInTheEditor() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        openPreview(main);

        view(main, R.id.layoutEdit).performClick();
        idle(1000);
        // Edit opens the captured-photo screen, with its retake button labelled Cancel.
        assertEquals(CameraPreviewFragment.class, shown(main).getClass());
        assertEquals("Cancel", ((TextView) view(main, R.id.tvCancel)).getText().toString());
        ImageView photo = view(main, R.id.imageView);
        // The photo loads off the main thread, so this polls until the drawable is set.
        waitFor(() -> photo.getDrawable() != null);

        // Edit on the captured-photo screen opens the editor.
        view(main, R.id.layoutEdit).performClick();
        idle(1000);
        assertEquals(EditPhotoFragment.class, shown(main).getClass());
        View editor = view(main, R.id.editView);
        // The editor view must be laid out and must draw the same three colours in the same areas.
        waitFor(() -> editor.getWidth() > 0 && "rgb".equals(colours(draw(editor))));
    }

    @Test
    public void backFromThePreviewReturnsToTheGallery() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        openPreview(main);
        // Presses system back while the preview is shown.
        main.onBackPressed();
        idle(1000);
        assertEquals(GalleryFragment.class, shown(main).getClass());
        // Select is still visible, so the gallery is still in collage mode.
        assertEquals(View.VISIBLE, view(main, R.id.btnSelect).getVisibility());

        // The preview's own back button, on the left of its toolbar.
        select((GalleryFragment) shown(main));
        View toolbar = view(main, R.id.toolBar);
        // The toolbar's first child is taken to be its back button.
        View back = ((android.view.ViewGroup) toolbar).getChildAt(0);
        back.performClick();
        idle(1000);
        assertEquals(GalleryFragment.class, shown(main).getClass());
    }

    /** Home, Collage, the first three-photo template, then the gallery's Select with three photos. */
    private static PuzzleView openPreview(MainActivity main) throws Exception {
        view(main, R.id.btnCollage).performClick();
        idle(1000);
        RecyclerView grid = view(main, R.id.rcView);
        cell(grid, 2).performClick();
        idle(1000);
        select((GalleryFragment) shown(main));
        PuzzleView puzzle = view(main, R.id.puzzleView);
        // A "?" means some area centre is not yet a clear colour; the loop ends once all three
        // photos are drawn.
        waitFor(() -> puzzle.getWidth() > 0 && !colours(draw(puzzle)).contains("?"));
        // The save pipeline subscribes on a background thread.
        Thread.sleep(300);
        return puzzle;
    }

    /**
     * The gallery's Select once three photos are picked: red (a large PNG, the slowest to load),
     * then green, then blue. The bundle and call are the ones ResultHandler makes.
     */
    private static void select(GalleryFragment gallery) throws Exception {
        // Photos go into the public DCIM folder; a file that already exists is reused.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // Red is a 4000×4000 PNG, while green and blue are 16×16 JPEGs; this list order is the
        // area order that colours checks.
        ArrayList<String> pathList = new ArrayList<>(Arrays.asList(
                photo(new File(dcim, "red.png"), Color.RED, 4000),
                photo(new File(dcim, "green.jpg"), Color.GREEN, 16),
                photo(new File(dcim, "blue.jpg"), Color.BLUE, 16)));
        Bundle argsShow = new Bundle();
        // The keys are count, pathList and themeId, with the theme taken from the gallery.
        argsShow.putInt("count", 3);
        argsShow.putStringArrayList("pathList", pathList);
        argsShow.putInt("themeId", gallery.mThemeId);
        // The preview opens through the gallery's own navigator with this bundle, as a tap on
        // Select would.
        ExtensionsKt.navigate(gallery.getNavigator(), Screen.CollagePreviewFragment, false, false, argsShow, 6, null);
        idle(1000);
        assertEquals(PreviewFragment.class, shown((MainActivity) gallery.getActivity()).getClass());
    }

    /**
     * Writes a square bitmap of one colour, as PNG for a .png name and JPEG at quality 90
     * otherwise, and returns the absolute path. An existing file is returned as it is, whatever it
     * holds.
     */
    private static String photo(File file, int colour, int size) throws IOException {
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * The holder at the position must be bound; a position not laid out gives null and a
     * NullPointerException.
     */
    private static PuzzleView cell(RecyclerView grid, int position) {
        return (PuzzleView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.puzzleView);
    }

    /** The view with id on the screen shown. */
    private static <T extends View> T view(MainActivity main, int id) {
        // Only the shown fragment's views are searched, so ids on other screens are not found.
        return shown(main).getView().findViewById(id);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
    }

    /**
     * BitmapFactory returns null when the bytes do not decode.
     */
    private static Bitmap decode(byte[] jpeg) {
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * The view is drawn at its current size; a view not yet laid out has width 0, which
     * createBitmap rejects, so callers check the width first.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour (r, g, b or ? for anything else) at each area's centre, in area order. */
    private static String colours(Bitmap bitmap) {
        // For a 360×640 bitmap the samples fall at (180,160), (90,480) and (270,480).
        StringBuilder colours = new StringBuilder();
        for (float[] centre : AREA_CENTRES) {
            int pixel = bitmap.getPixel((int) (bitmap.getWidth() * centre[0]), (int) (bitmap.getHeight() * centre[1]));
            int r = Color.red(pixel);
            int g = Color.green(pixel);
            int b = Color.blue(pixel);
            // A channel above 200 with the other two below 80 counts, which leaves room for JPEG
            // drift; a pixel of (210, 90, 40) gives ?.
            colours.append(r > 200 && g < 80 && b < 80 ? 'r' : g > 200 && r < 80 && b < 80 ? 'g'
                    : b > 200 && r < 80 && g < 80 ? 'b' : '?');
        }
        return colours.toString();
    }

    /**
     * The condition polled by waitFor.
     */
    private interface Check {
        boolean holds();
    }

    /** Idles the main looper, with real time for Glide's threads, until check holds (10 s at most). */
    private static void waitFor(Check check) throws InterruptedException {
        // Up to 100 rounds of idle(100): each round is one 100 ms looper step, a 50 ms sleep and a
        // final run of due tasks.
        for (int i = 0; i < 100 && !check.holds(); i++) {
            idle(100);
        }
        // A last check fails with "never happened" if the condition still does not hold.
        assertTrue("never happened", check.holds());
    }

    private static void idle(long millis) throws InterruptedException {
        // The total rounds up: idle(150) runs two steps, at done 0 and done 100, so the looper
        // moves 200 ms.
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Runs whatever is already due once the loop ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device's MediaStore for images, as far as the save uses it: insert a row, write its
     * bytes, update the row. Writes can be refused, as a full or failing storage does.
     */
    public static final class MediaRows extends ContentProvider {
        /**
         * Rows are kept in insert order, so row id n is at index n − 1.
         */
        final List<ContentValues> rows = new ArrayList<>();
        /**
         * Set by a test to make openFile give a read-only descriptor, so the app's write fails.
         */
        boolean refuseWrites;

        /**
         * Each row's bytes go into the app's files folder as media-<id>.jpg, for example
         * media-1.jpg.
         */
        File file(long id) {
            return new File(getContext().getFilesDir(), "media-" + id + ".jpg");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are copied as the save passed them; the id returned equals the new row
            // count.
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // createNewFile makes sure the file exists before it is opened. An IOException is
            // turned into a FileNotFoundException, the checked exception openFile declares.
            File file = file(ContentUris.parseId(uri));
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            // With refuseWrites set, the mode asked for is ignored and the file opens read-only.
            return ParcelFileDescriptor.open(file, refuseWrites ? ParcelFileDescriptor.MODE_READ_ONLY
                    : ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Merges the new values into the row, such as the save's IS_PENDING false.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes nothing and reports 0 rows.
            return 0;
        }
    }
}
