/*
 * Robolectric tests that launch the app with StartApp.launch against the LocalMessageServer rule
 * and then check the home screen. They cover the fetched or saved welcome message and its link,
 * the navigation drawer, and the buttons that open the browser or other screens. Each test
 * launches its own MainActivity and advances the main looper itself: idle() for fragment
 * transactions and frames() for the drawer's slide. shownWhenTheFetchFails stores a message and
 * sets message.url before launching, because the start reads both.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.base.BaseFragment;

import com.eltarix.imageapp.ImageAppApplication;
import com.eltarix.imageapp.view.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import jp.tasteofjapan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.LocalMessageServer;
import start.StartApp;

/** The home screen as the user finds it after the splash. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * server.url builds the address that shownWhenTheFetchFails points the message.url property
     * at.
     */
    @Rule
    public final LocalMessageServer server = new LocalMessageServer();

    @Test
    public void theFetchedMessageIsShownUnderTheProgressDialogAndItsLinkOpensTheBrowser() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();

        TextView message = main.findViewById(R.id.tvMessage);
        // The shown text is trimmed first, so leading or trailing whitespace does not fail the
        // comparison.
        assertEquals("Welcome to ImageApp! Take a photo, make a collage, and read our news.",
                message.getText().toString().trim());
        // The dialog may already have been shown and closed, so every dialog ShadowDialog recorded
        // is searched; the last ProgressDialog found is kept.
        Dialog progress = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BaseFragment.ProgressDialog) {
                progress = dialog;
            }
        }
        assertTrue("the progress dialog was never shown", progress != null);
        // Once the message has arrived, the progress dialog must be dismissed.
        assertFalse(progress.isShowing());
        // The stored message must match the stub file decoded as UTF-8; the path is relative to
        // the test run's working directory.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/cameraApp/msg.txt")), "UTF-8"),
                main.dataManager.getMessageHome());

        Spanned text = (Spanned) message.getText();
        // links[0] is the first ClickableSpan in the shown text, and the text it covers must be
        // the word news.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("news", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick directly fires the link without a touch; the activity's next started
        // intent must be a VIEW of the site.
        links[0].onClick(message);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/imageapp/", browser.getDataString());
    }

    @Test
    public void whenTheFetchFailsTheMessageSavedByAnEarlierRunIsShown() throws Exception {
        // The anchor markup of the saved message is dropped, and only its words are shown.
        assertEquals("Saved earlier", shownWhenTheFetchFails("Saved <a href=\"https://www.example.com/saved/\">earlier</a>"));
    }

    @Test
    public void aSavedMessageWithATagBeforeItsLinkIsShownAsItsText() throws Exception {
        // A tag before the link must not stop the rendering: the b tag, photos and the linked here
        // read as New photos here.
        assertEquals("New photos here", shownWhenTheFetchFails("<b>New</b> photos <a href=\"https://www.example.com/new/\">here</a>"));
    }

    /** The home message shown after the start when the fetch fails and an earlier run saved the given one. */
    private String shownWhenTheFetchFails(String saved) throws Exception {
        ((ImageAppApplication) RuntimeEnvironment.getApplication()).getDataManager().setMessageHome(saved);
        // The URL names a file the test expects the server to lack, so the fetch fails and the
        // saved message is what remains.
        System.setProperty("message.url", server.url("cameraApp/missing.txt"));

        MainActivity main = (MainActivity) StartApp.launch();

        return ((TextView) main.findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void theDrawerOpensFromTheToggleItsItemsOpenTheBrowserAndBackOrItsHeaderCloseIt() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // The toggle is found by the drawer_open string, as its text or content description.
        View toggle = viewWith(main.findViewById(R.id.toolbar), main.getString(R.string.drawer_open));

        toggle.performClick();
        // frames() lets the slide finish before the drawer state is read.
        frames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        toggle.performClick();
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = main.findViewById(R.id.navigationView);
        toggle.performClick();
        frames(main);
        // The back image in the first header view closes the drawer too.
        navigation.getHeaderView(0).findViewById(R.id.imgBack).performClick();
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The click goes to the parent of the view that shows the policy string.
        toggle.performClick();
        frames(main);
        ((View) viewWith(navigation, main.getString(R.string.policy)).getParent()).performClick();
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("https://www.cuisine-guide.example/en/policy/", shadowOf(main).getNextStartedActivity().getDataString());

        toggle.performClick();
        frames(main);
        ((View) viewWith(navigation, main.getString(R.string.website)).getParent()).performClick();
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("https://www.cuisine-guide.example/en/", shadowOf(main).getNextStartedActivity().getDataString());

        // System Back closes an open drawer and leaves the app where it is.
        toggle.performClick();
        frames(main);
        main.onBackPressed();
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theWebButtonOpensTheSiteAndTheOtherButtonsOpenTheirScreens() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();

        // The web image fires its VIEW intent at once, with no idling needed.
        main.findViewById(R.id.imgWeb).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.cuisine-guide.example/en/", browser.getDataString());

        // Each screen appears in bottom_container only after idle() runs the transaction; Back
        // returns home before the next button is tried.
        main.findViewById(R.id.btnCamera).performClick();
        idle();
        assertEquals("CameraFragment", shown(main).getClass().getSimpleName());
        main.onBackPressed();
        idle();

        main.findViewById(R.id.btnCollage).performClick();
        idle();
        assertEquals("TemplateFragment", shown(main).getClass().getSimpleName());
        main.onBackPressed();
        idle();

        main.findViewById(R.id.btnGallery).performClick();
        idle();
        Fragment gallery = shown(main);
        assertEquals("GalleryFragment", gallery.getClass().getSimpleName());
        // The gallery button passes count 1 and from_screen_gallery as the screen's arguments.
        assertEquals(1, gallery.getArguments().getInt("count"));
        assertEquals("from_screen_gallery", gallery.getArguments().getString("from_screen"));
        main.onBackPressed();
        idle();
        assertEquals("MainFragment", shown(main).getClass().getSimpleName());
    }

    private static Fragment shown(MainActivity main) {
        // The screens in these tests are placed in bottom_container.
        return main.getSupportFragmentManager().findFragmentById(R.id.bottom_container);
    }

    /** The view showing text (or described by it) inside root. */
    private static View viewWith(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches on either text or content description; the first match is used, and none fails
        // the test naming the text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse("nothing shows " + text, found.isEmpty());
        return found.get(0);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            // Four 200 ms passes of looper time, with a real 50 ms sleep after each so work on
            // other threads can post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** Lets the drawer slide: the screen draws a frame every 16 ms, which moves its animation on. */
    private static void frames(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        // The drawing only needs a canvas the size of the decor view; the bitmap is never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms give 640 ms of animation time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }
}
