/*
 * Tests the web page screen that MainActivity opens through replaceWith. It checks that PAGE is
 * loaded first, that the progress bar shows during loading and hides after, that links load in the
 * same WebView, and that Back walks the page history before leaving the screen. Robolectric's
 * WebView runs no page loads, so the test calls the WebViewClient callbacks itself and fills the
 * history with pushEntryToHistory.
 */
package app.web.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.Screen;

import com.eltarix.imageapp.view.activities.MainActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import jp.tasteofjapan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import start.LocalMessageServer;
import start.StartApp;

/** The web page screen, opened through the Navigator. */
@RunWith(RobolectricTestRunner.class)
public class WebInfoTest {
    private static final String PAGE = "https://webinfo.example/en/";
    @Rule
    public final LocalMessageServer server = new LocalMessageServer();

    @Test
    public void thePageLoadsUnderTheProgressBarLinksGoThroughTheScreenAndBackWalksTheHistory() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        // The screen is added to the back stack, so that leaving it with Back returns to the home
        // fragment.
        main.replaceWith(Screen.WebInformationFragment, true, true, null);
        idle();
        WebView page = main.findViewById(R.id.webView);
        View progress = main.findViewById(R.id.progressBar);
        ShadowWebView browser = shadowOf(page);
        WebViewClient client = browser.getWebViewClient();

        assertEquals(PAGE, browser.getLastLoadedUrl());
        // While loading, the progress bar shows and the page is hidden; onPageFinished reverses
        // both.
        client.onPageStarted(page, PAGE, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(page.getVisibility() != View.VISIBLE);
        client.onPageFinished(page, PAGE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());

        String link = "https://webinfo.example/en/about/";
        // A true result means the screen loads the link itself in the same WebView, as
        // getLastLoadedUrl then shows.
        assertTrue(client.shouldOverrideUrlLoading(page, request(link)));
        assertEquals(link, browser.getLastLoadedUrl());

        // With two entries, the first Back goes back one page and the screen stays. The second
        // finds no earlier page, so the key reaches the activity, which returns home; the goBack
        // count stays at 1.
        browser.pushEntryToHistory(PAGE);
        browser.pushEntryToHistory(link);
        pressBack(main, page);
        assertEquals(1, browser.getGoBackInvocations());
        assertEquals("WebInfoFragment", shown(main));
        pressBack(main, page);
        assertEquals(1, browser.getGoBackInvocations());
        assertEquals("MainFragment", shown(main));
    }

    /**
     * The Back key while the page has the focus (the user has touched it). On a device the web
     * engine hands a key it does not use back to View.dispatchKeyEvent, which gives it to the
     * page's OnKeyListener first; Robolectric's WebView has no engine and drops keys, so here the
     * key goes to that listener as View.dispatchKeyEvent would. What the page leaves goes on to the
     * activity.
     */
    private static void pressBack(MainActivity main, WebView page) throws InterruptedException {
        // The listener is read from View's private mListenerInfo.mOnKeyListener, since View has no
        // getter for it.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Only a key the listener leaves unconsumed goes on to the activity, down and then up.
        if (!keys.onKey(page, KeyEvent.KEYCODE_BACK, down)) {
            main.dispatchKeyEvent(down);
            main.dispatchKeyEvent(up);
        }
        idle();
    }

    private static String shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.bottom_container).getClass().getSimpleName();
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a user gesture and no headers, which is all
        // shouldOverrideUrlLoading is given here.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static void idle() throws InterruptedException {
        // Five 200 ms passes give one second of looper time for the transaction and its animation.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }
}
