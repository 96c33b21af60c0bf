/*
 * Tests MainActivity as the Navigator that the screens call. It covers replaceWith with its
 * back-stack and animation flags, navigateHome passing a bundle to the editor below, popBackStack
 * back to home, the 600 ms guard against a repeated Back, and emptying the cache folder when the
 * activity finishes. Each test moves between screens and then advances the main looper before
 * reading the fragment in bottom_container. photo() writes small solid JPEGs into the cache
 * directory, so the editor and the exit check have real files.
 */
package com.eltarix.imageapp.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import app.base.Screen;

import com.eltarix.imageapp.core.editor.ImageEditorView2;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import jp.tasteofjapan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.LocalMessageServer;
import start.StartApp;

/** MainActivity as the screens' Navigator, and system Back. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    @Rule
    public final LocalMessageServer server = new LocalMessageServer();

    @Test
    public void aScreenOpensWithTheBackStackEntryAndAnimationsItsFlagsAskFor() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        FragmentManager fragments = main.getSupportFragmentManager();

        // replaceWith(screen, isAddToBackStack, isAnimated, value)
        main.replaceWith(Screen.WebInformationFragment, true, false, null);
        // The checks run after only 50 ms, so an animation started by the transaction would still
        // be listed on the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("WebInfoFragment", shown(main).getClass().getSimpleName());
        assertEquals(1, fragments.getBackStackEntryCount());
        // The back-stack entry is named after the fragment's class.
        assertEquals("WebInfoFragment", fragments.getBackStackEntryAt(0).getName());
        assertTrue(shadowOf(shown(main).getView()).getAnimations().isEmpty());

        // isAddToBackStack is false, so the collage screen replaces the web screen without a new
        // entry, and the count stays at 1.
        main.replaceWith(Screen.CollageFragment, false, true, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("TemplateFragment", shown(main).getClass().getSimpleName());
        assertEquals(1, fragments.getBackStackEntryCount());
        assertFalse(shadowOf(shown(main).getView()).getAnimations().isEmpty());
    }

    @Test
    public void backOneStepHandsItsBundleToTheOpenEditor() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        Bundle wide = new Bundle();
        // The 120×90 photo is wide and the later 60×200 one is tall, so the editor bitmap's shape
        // shows which bundle it loaded.
        wide.putString("path", photo(main, "wide.jpg", 120, 90));
        main.replaceWith(Screen.EditPhotoFragment, true, true, wide);
        idle();
        // The preview copies the editor's bundle and marks it as coming from the edit screen.
        Bundle preview = new Bundle(wide);
        preview.putString("fromScreen", "from_screen_edit");
        main.replaceWith(Screen.PhotoPreviewCameraFragment, true, true, preview);
        idle();

        Bundle tall = new Bundle();
        tall.putString("path", photo(main, "tall.jpg", 60, 200));
        // navigateHome pops the preview and passes the tall photo's bundle to the editor beneath
        // it. A bitmap taller than it is wide proves the new path was loaded.
        main.navigateHome(tall);
        idle();

        assertEquals("EditPhotoFragment", shown(main).getClass().getSimpleName());
        Bitmap shownImage = ((ImageEditorView2) main.findViewById(R.id.editView)).bitmap;
        assertTrue(shownImage.getHeight() > shownImage.getWidth());
    }

    @Test
    public void backToHomePopsEveryScreen() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        main.replaceWith(Screen.CollageFragment, true, true, null);
        main.replaceWith(Screen.WebInformationFragment, true, true, null);
        main.replaceWith(Screen.CameraFragment, true, true, null);
        idle();

        // A single popBackStack removes all three entries, not just the camera screen.
        main.popBackStack();
        idle();

        assertEquals("MainFragment", shown(main).getClass().getSimpleName());
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backAndBackOneStepWithin600MillisecondsOfTheLastTapDoNothing() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        main.findViewById(R.id.btnGallery).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("GalleryFragment", shown(main).getClass().getSimpleName());

        // This Back and the back button after it both come within 600 ms of the gallery tap, so
        // the gallery stays.
        main.onBackPressed();
        main.findViewById(R.id.btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("GalleryFragment", shown(main).getClass().getSimpleName());

        // The looper clock is now 100 + 100 + 500 = 700 ms past the tap, beyond 600, so this Back
        // works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.onBackPressed();
        idle();
        assertEquals("MainFragment", shown(main).getClass().getSimpleName());
    }

    @Test
    public void aScreenReachedAgainByBackKeepsItsButtonsWorking() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        main.findViewById(R.id.btnGallery).performClick();
        idle();
        main.findViewById(R.id.btnCamera).performClick();
        idle();
        assertEquals("CameraFragment", shown(main).getClass().getSimpleName());
        main.onBackPressed();
        idle();
        assertEquals("GalleryFragment", shown(main).getClass().getSimpleName());

        // The gallery was reached again by Back from the camera, and its own back button must
        // still work.
        main.findViewById(R.id.btnBack).performClick();
        idle();

        assertEquals("MainFragment", shown(main).getClass().getSimpleName());
    }

    @Test
    public void onExitTheCacheFolderIsEmptied() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        File leftOver = new File(photo(main, "capture.jpg", 10, 10));

        // Back on the home screen finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // What the system does with a finishing activity.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy run in that order; the file must be gone once they have all run.
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        system.callActivityOnDestroy(main);

        assertFalse(leftOver.exists());
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
    }

    private static String photo(MainActivity main, String name, int width, int height) throws Exception {
        File file = new File(main.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid colour, because only the size of the image matters here.
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, so the app can decode the file from its path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private static void idle() throws InterruptedException {
        // Five 200 ms passes give one second of looper time, with a short real sleep after each.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }
}
