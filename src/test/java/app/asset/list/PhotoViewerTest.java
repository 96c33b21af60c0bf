/*
 * Opens the photo viewer from the gallery and checks swiping and Edit, Share with its chooser, the
 * logged event and place, and the path with location off. openViewer launches the app, adds three
 * photos and taps the first grid cell, keeping the files in photos. With newest first, page n
 * shows photos.get(2 − n). The KnownPlaces shadow makes Geocoder answer for one point only, so the
 * logged place depends only on the location fed in.
 */
package app.asset.list;

import static app.asset.list.GalleryTest.addPhotos;
import static app.asset.list.GalleryTest.idle;
import static app.asset.list.GalleryTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltarix.imageapp.view.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.tasteofjapan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;

import start.LocalMessageServer;
import start.StartApp;

/** The photo viewer's jobs, from the app's start; the place of a share comes from the location fed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoViewerTest.KnownPlaces.class)
public class PhotoViewerTest {
    @Rule
    public final LocalMessageServer server = new LocalMessageServer();
    /**
     * Set by openViewer; JUnit builds a new instance for each test method, so the list never
     * carries over from another test.
     */
    private List<File> photos;

    @Test
    public void aSwipeShowsTheNextPhotoAndEditOpensTheEditorOnIt() throws Exception {
        MainActivity main = openViewer();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The first cell was tapped, so the viewer starts on page 0.
        assertEquals(0, pager.getCurrentItem());
        assertFalse("nothing handles a Save here", main.findViewById(R.id.layoutSave).isShown());

        pager.beginFakeDrag();
        // The drag goes 60 % of the page width to the left, more than half a page; the assertion
        // below expects the pager to settle on page 1.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        idle();
        assertEquals(1, pager.getCurrentItem());

        main.findViewById(R.id.layoutEdit).performClick();
        idle();
        Fragment editor = shown(main);
        assertEquals("EditPhotoFragment", editor.getClass().getSimpleName());
        // Newest first: the second page is the second newest photo.
        assertEquals(photos.get(1).getPath(), editor.getArguments().getString("path"));
    }

    @Test
    public void shareSendsThePhotoThroughAChooserAndLogsTheShareWithTimeAndPlace() throws Exception {
        MainActivity main = openViewer();
        // photos.get(2) is the newest, so it is page 0, the page on screen.
        File photo = photos.get(2);

        main.findViewById(R.id.layoutShare).performClick();
        idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The read-grant flag lets the app chosen from the chooser open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The bytes behind the content URI must equal the file's bytes, so the share carries the
        // photo itself.
        try (InputStream in = main.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Coordinates within KnownPlaces' range make it return its one address line, which must
        // then appear as the event's location.
        shadowOf(locations).simulateLocation(tokyo());
        idle();
        FirebaseAnalytics.LoggedEvent share = lastEvent(main);
        assertEquals("share", share.name);
        assertEquals("1-1 Chiyoda, Tokyo", share.params.getString("location"));
        // Time is three two-digit fields separated by slashes, then a space and three two-digit
        // fields separated by colons.
        assertTrue(share.params.getString("time").matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Leaving the viewer stops its location updates.
        main.onBackPressed();
        idle();
        // After going back, no listener remains registered with the location manager.
        assertEquals(Collections.emptyList(), shadowOf(locations).getLocationUpdateListeners());
    }

    @Test
    public void withLocationOffTheShareOffersTheLocationSettings() throws Exception {
        MainActivity main = openViewer();
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With GPS disabled, Share leads to an intent-sender request with code 1, and sending it
        // must start the location settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        main.findViewById(R.id.layoutShare).performClick();
        idle();
        IntentSenderRequest resolution = shadowOf(main).getLastIntentSenderRequest();
        assertEquals(1, resolution.requestCode);
        resolution.send();
        // The started settings intent is read from the application's shadow, not from the
        // activity's.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** The app started, three photos on the device, the gallery opened from home and its first photo tapped. */
    private MainActivity openViewer() throws Exception {
        // Photos go on the device after launch but before the gallery opens, so the gallery finds
        // all three.
        MainActivity main = (MainActivity) StartApp.launch();
        photos = addPhotos(3);
        main.findViewById(R.id.btnGallery).performClick();
        idle();
        ((RecyclerView) main.findViewById(R.id.rcvAlbum)).getChildAt(0).performClick();
        idle();
        return main;
    }

    private static Location tokyo() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Within 0.01 degrees of KnownPlaces' point on both axes, so it returns its address.
        location.setLatitude(35.684);
        location.setLongitude(139.753);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static FirebaseAnalytics.LoggedEvent lastEvent(Context context) {
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        // Throws when nothing has been logged, since get(-1) is out of range.
        return events.get(events.size() - 1);
    }

    /** The host has no geocoding service: this one knows one street in Tokyo. */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Reporting a geocoder as present lets code that checks for one go on to call
         * getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // A point more than 0.01 degrees off on either axis gets no address; for example, a
            // latitude of 35.70 is 0.016 away and yields an empty list.
            if (Math.abs(latitude - 35.684) > 0.01 || Math.abs(longitude - 139.753) > 0.01) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.JAPAN);
            address.setAddressLine(0, "1-1 Chiyoda, Tokyo");
            return Collections.singletonList(address);
        }
    }
}
