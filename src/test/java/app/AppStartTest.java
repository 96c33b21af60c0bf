/*
 * Starts the app under Robolectric and checks two things. First, that launch ends on MainActivity
 * with the home fragment and its texts in place. Second, that each listed Screen opens and resumes
 * when requested through the activity's navigation methods. A small JPEG written to the cache
 * supplies the path the screens need. After each navigation, idle() runs the main looper and
 * sleeps, so that posted work and background threads finish before assertOpen inspects the
 * container.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.Screen;
import app.editor.touch.FilterValues;

import com.eltarix.imageapp.view.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import jp.tasteofjapan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.LocalMessageServer;
import start.StartApp;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * JUnit applies the rule around every test method, so each launch runs with it in place.
     */
    @Rule
    public final LocalMessageServer server = new LocalMessageServer();

    @Test
    public void theLauncherSplashHandsOverToHomeWithTheFetchedMessage() throws Exception {
        // StartApp.launch returns the Activity shown once start-up is over; the instanceof check
        // fails if that is still an earlier activity rather than MainActivity.
        Activity shown = StartApp.launch();

        assertTrue(shown instanceof MainActivity);
        MainActivity main = (MainActivity) shown;
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
        assertEquals("MainFragment", home.getClass().getSimpleName());
        assertTrue(((TextView) main.findViewById(R.id.tvMessage)).getText().toString().startsWith("Welcome to ImageApp!"));
        assertEquals("Version 1.1", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        assertNotNull(main.findViewById(R.id.btnCamera));
    }

    @Test
    public void everyScreenWithAFragmentOpensThroughTheNavigator() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        // A real 120 by 90 JPEG at quality 90 in the cache gives every screen that reads a "path"
        // argument a file it can decode.
        File photo = new File(main.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bundle path = new Bundle();
        path.putString("path", photo.getAbsolutePath());

        // The screens open one after another on the same activity, each replacing the last in
        // bottom_container.
        for (Screen screen : Arrays.asList(Screen.MainFragment, Screen.GalleryFragment, Screen.CollageFragment,
                Screen.CollagePreviewFragment, Screen.PhotoPreviewFragment, Screen.WebInformationFragment,
                Screen.CameraFragment, Screen.PhotoPreviewCameraFragment, Screen.EditPhotoFragment)) {
            // Bundle's copy constructor gives each screen its own arguments, so the extras put
            // below never change path or reach the next screen.
            Bundle args = new Bundle(path);
            args.putInt("count", 1);
            args.putStringArrayList("pathList", new ArrayList<>(Arrays.asList(photo.getAbsolutePath())));
            args.putString("fromScreen", "from_screen_camera");
            main.replaceWith(screen, true, false, args);
            idle();
            assertOpen(main, R.id.bottom_container, screen);
        }
        // The editor's tool panels open inside the editor.
        for (Screen screen : Arrays.asList(Screen.FilterFragment, Screen.CropFragment, Screen.FrameFragment,
                Screen.StickersFragment)) {
            // These panels are requested after EditPhotoFragment, the last entry of the first
            // list, has opened, and they are looked for in toolsEdit rather than bottom_container.
            Bundle args = new Bundle();
            args.putString("pathThumb", photo.getAbsolutePath());
            args.putSerializable("filter_value", new FilterValues());
            args.putInt("typeRatio", 2);
            main.navigateWithOptions(screen, false, true, args);
            idle();
            assertOpen(main, R.id.toolsEdit, screen);
        }
        // TextFragment is opened with no arguments and is checked in its own container,
        // toolEditText.
        main.navigateTo(Screen.TextFragment, null);
        idle();
        assertOpen(main, R.id.toolEditText, Screen.TextFragment);
    }

    /**
     * A screen counts as open only when a fragment sits in the container, has a view and is
     * resumed; a fragment still being created fails the second assertion with the screen's name in
     * the message.
     */
    private static void assertOpen(MainActivity main, int container, Screen screen) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(container);
        assertNotNull(screen + " did not open", shown);
        assertTrue(screen + " has no view", shown.getView() != null && shown.isResumed());
    }

    /**
     * Five rounds of 200 ms of looper time plus 50 ms of real sleep give 1 s of posted work in
     * all, with real time for background threads to post back.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }
}
