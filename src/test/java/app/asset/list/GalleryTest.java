/*
 * Drives the gallery from the app's home screen. It covers the storage permission flow and its
 * dialog, the four-column grid and its paging, a tap into the viewer, collage picking and the
 * camera round trip. Each test launches the app, adds photos through addPhotos, clicks real views
 * and lets idle() run the main looper. covered() takes the activity out of the front and back by
 * calling its lifecycle methods directly, which is how a permission prompt or the settings app is
 * played out. shown, idle and addPhotos are package-visible and reused by PhotoViewerTest.
 */
package app.asset.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.camera.preview.CameraFragment;
import app.imageapp.ui.ImageAppDialogFragment;

import com.eltarix.imageapp.view.activities.MainActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.tasteofjapan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import start.LocalMessageServer;
import start.StartApp;

/** The gallery's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The single permission these tests deny, request and grant.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Rule
    public final LocalMessageServer server = new LocalMessageServer();

    @Test
    public void aRefusalShowsTheDialogWhoseSettingsLeadToTheGrantAndThePhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) StartApp.launch();
        // The photos exist before anything is granted, so the count of three after the grant shows
        // the gallery loading on return.
        addPhotos(3);
        shadowOf(app).denyPermissions(STORAGE);
        // A plain refusal: Android would still show its prompt again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        main.findViewById(R.id.btnGallery).performClick();
        idle();
        // No system prompt is drawn under Robolectric; the test reads the recorded request and
        // answers it itself through onRequestPermissionsResult.
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
        // Only a pause, as a prompt over the activity causes; the denial arrives while paused, and
        // the dialog is checked after the resume.
        covered(main, false, () -> main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED}));

        View dialog = shownDialog(main);
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.leftButton)).getText().toString());
        // No second prompt when the app comes back to the front.
        assertSame(request, shadowOf(main).getLastRequestedPermission());
        // Nothing has been granted yet, so the grid holds no items.
        assertEquals(0, grid(main).getAdapter().getItemCount());

        TextView settings = dialog.findViewById(R.id.rightButton);
        assertEquals("Settings", settings.getText().toString());
        settings.performClick();
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shown.getAction());
        // The data URI names this app's package, so the settings screen opens on this app's
        // details.
        assertEquals("package:" + app.getPackageName(), shown.getData().toString());
        // With stops true, the grant happens while the activity is stopped, so the three photos
        // must come from the return to the front, not from a new prompt.
        covered(main, true, () -> shadowOf(app).grantPermissions(STORAGE));

        assertEquals(3, grid(main).getAdapter().getItemCount());
        // The same request object shows that the photos loaded without asking the system again.
        assertSame(request, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void aPermanentRefusalIsRememberedAndSettingsIsWhereTheUserIsSentFromThenOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) StartApp.launch();
        shadowOf(app).denyPermissions(STORAGE);
        main.findViewById(R.id.btnGallery).performClick();
        idle();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // "Don't ask again": Android shows no rationale any more.
        covered(main, false, () -> main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED}));
        // The permanent refusal is stored in the gallery's data manager.
        assertTrue(gallery(main).getDataManager().isStoragePermissionBlocked());

        shownDialog(main).findViewById(R.id.rightButton).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Back from the settings without allowing: the dialog again, and still no prompt.
        covered(main, true, () -> { });
        assertEquals("Settings", ((TextView) shownDialog(main).findViewById(R.id.rightButton)).getText().toString());
        // The dialog came back without a new system request.
        assertSame(request, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void theGridShowsTheDevicesPhotosNewestFirstInFourColumnsPageByPage() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        // 70 photos is more than the 60 of the first page, so reaching the last item needs a
        // second page.
        List<File> photos = addPhotos(70);
        main.findViewById(R.id.btnGallery).performClick();
        idle();

        RecyclerView grid = grid(main);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Rows of four: children 0 and 3 share a top edge, and child 4 begins a lower row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
        assertTrue(grid.getChildAt(4).getTop() > grid.getChildAt(3).getTop());
        // The first page of 60; the newest photo first.
        assertEquals(60, grid.getAdapter().getItemCount());
        // addPhotos returns oldest first, so index 69, the newest at 69 000 ms after the base
        // time, must be item 0 and index 68 item 1.
        assertEquals(photos.get(69).getPath(), gallery(main).galleryAdapter.getCurrentList().get(0).path);
        assertEquals(photos.get(68).getPath(), gallery(main).galleryAdapter.getCurrentList().get(1).path);

        // Scrolling to position 59, the last loaded item, makes the grid fetch the rest: 70 − 60 =
        // 10 more, with the oldest, photos.get(0), at position 69.
        grid.scrollToPosition(59);
        idle();
        assertEquals(70, grid.getAdapter().getItemCount());
        assertEquals(photos.get(0).getPath(), gallery(main).galleryAdapter.getCurrentList().get(69).path);
    }

    @Test
    public void aTapOnAPhotoOpensTheViewerAtThatPhoto() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        addPhotos(5);
        main.findViewById(R.id.btnGallery).performClick();
        idle();

        // Child 2 of a grid with five photos; the viewer must open at the same index and hold all
        // five pages.
        grid(main).getChildAt(2).performClick();
        idle();
        assertEquals("PhotoPreviewFragment", shown(main).getClass().getSimpleName());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void collageModePicksUpToTheTemplatesCountAndSelectOpensThePreviewWithThePathsInPickOrder() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        List<File> photos = addPhotos(5);
        main.findViewById(R.id.btnCollage).performClick();
        idle();
        // The first template takes two photos.
        ((RecyclerView) main.findViewById(R.id.rcView)).getChildAt(0).findViewById(R.id.puzzleView).performClick();
        idle();
        // The click above goes to the puzzleView inside the first cell of rcView; a visible
        // tvTitle then marks the grid as being in collage mode.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvTitle).getVisibility());
        RecyclerView grid = grid(main);

        tap(grid, 3);
        tap(grid, 1);
        tap(grid, 0);
        // Cells 3 and then 1 take numbers 1 and 2; cell 0 would be a third pick where the template
        // takes two, so it stays unnumbered.
        assertEquals(Arrays.asList("1", "2", ""), Arrays.asList(number(grid, 3), number(grid, 1), number(grid, 0)));
        tap(grid, 3);
        // Unpicking cell 3 frees its slot, and cell 1 moves from 2 to 1.
        assertEquals(Arrays.asList("", "1"), Arrays.asList(number(grid, 3), number(grid, 1)));

        main.findViewById(R.id.btnSelect).performClick();
        idle();
        // With one photo picked out of two, only the toast appears and the gallery stays in front.
        assertEquals("Please select 2 photos", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof GalleryFragment);

        // Cell 4 becomes pick 2 after cell 1, so the expected paths are those at grid positions 1
        // and 4. With five photos newest first, these are photos.get(3) and photos.get(0).
        tap(grid, 4);
        // Select takes one tap a second.
        Thread.sleep(1000);
        main.findViewById(R.id.btnSelect).performClick();
        idle();
        Fragment preview = shown(main);
        assertEquals("PreviewFragment", preview.getClass().getSimpleName());
        assertEquals(2, preview.getArguments().getInt("count"));
        assertEquals(new ArrayList<>(Arrays.asList(photos.get(3).getPath(), photos.get(0).getPath())),
                preview.getArguments().getStringArrayList("pathList"));
    }

    @Test
    public void theCameraButtonOpensTheCameraAndBackReturnsToTheGallery() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        addPhotos(2);
        main.findViewById(R.id.btnGallery).performClick();
        idle();

        main.findViewById(R.id.btnCamera).performClick();
        idle();
        CameraFragment camera = (CameraFragment) shown(main);
        // The camera has started before the user goes back.
        camera.cameraProviderFuture.get(10, TimeUnit.SECONDS);
        // Once the provider is ready, another idle lets what it posted run before back is pressed.
        idle();
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof GalleryFragment);
        // The gallery returns with both photos still in its grid.
        assertEquals(2, grid(main).getAdapter().getItemCount());
    }

    /** Photos on the device, oldest first, one second apart. */
    static List<File> addPhotos(int count) throws Exception {
        List<File> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo gets a colour that depends on i and a time 1000 ms after the one before,
            // so a higher index is always newer; the list keeps that oldest-first order.
            photos.add(StartApp.addPhoto("photo_" + i + ".jpg", 64, 48, 0xff000000 | (i * 0x030507),
                    1_700_000_000_000L + i * 1000L));
        }
        return photos;
    }

    /**
     * The fragment currently in bottom_container, the container that the full screens replace.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
    }

    /**
     * The cast throws when another screen is in front, failing the test at the call.
     */
    private static GalleryFragment gallery(MainActivity main) {
        return (GalleryFragment) shown(main);
    }

    private static RecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.rcvAlbum);
    }

    /**
     * Fails unless the gallery's permission dialog is both added and showing; its view is returned
     * so that buttons can be found by id.
     */
    private static View shownDialog(MainActivity main) {
        ImageAppDialogFragment dialog = gallery(main).permissionDialog;
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());
        return dialog.requireView();
    }

    private static void tap(RecyclerView grid, int position) throws InterruptedException {
        // A cell takes one tap in half a second.
        Thread.sleep(500);
        // Clicks the child at that layout position, which matches the adapter position only while
        // the grid is scrolled to the top.
        grid.getChildAt(position).performClick();
        idle();
    }

    /** The selection number a cell shows, "" when it shows none. */
    private static String number(RecyclerView grid, int position) {
        // Assumes each cell's root is a ViewGroup; the first visible TextView among its direct
        // children carries the pick number.
        ViewGroup cell = (ViewGroup) grid.getChildAt(position);
        for (int i = 0; i < cell.getChildCount(); i++) {
            if (cell.getChildAt(i) instanceof TextView && cell.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((TextView) cell.getChildAt(i)).getText().toString();
            }
        }
        // No visible TextView means the cell is not picked.
        return "";
    }

    /**
     * Another screen covers the app (the system's permission prompt; with stops, a whole app such as
     * the settings); meanwhile runs, then the app comes back to the front.
     */
    static void covered(Activity activity, boolean stops, Runnable meanwhile) throws InterruptedException {
        // performPause, performStop, performRestart and performResume are Activity methods reached
        // by reflection; their parameter lists must match the SDK Robolectric runs, or these calls
        // throw.
        ReflectionHelpers.callInstanceMethod(activity, "performPause");
        // The order follows Android's: pause, then stop, and later restart before resume.
        if (stops) {
            ReflectionHelpers.callInstanceMethod(activity, "performStop",
                    ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "covered"));
        }
        meanwhile.run();
        if (stops) {
            ReflectionHelpers.callInstanceMethod(activity, "performRestart", ClassParameter.from(boolean.class, true));
        }
        ReflectionHelpers.callInstanceMethod(activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // Idling after the resume lets whatever the resume posted run before the caller asserts.
        idle();
    }

    /**
     * Five rounds of 300 ms of looper time and 100 ms of real sleep give 1.5 s of posted work,
     * more than AppStartTest's loop.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
        }
    }
}
