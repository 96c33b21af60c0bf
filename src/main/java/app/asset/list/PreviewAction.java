package app.asset.list;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.imageapp.databinding.ViewIds;
import app.asset.AssetEntity;
import app.base.Screen;
import app.core.LocationResultHandler;
import app.asset.list.adapter.PhotoPagerAdapter;
import app.util.ExtensionsKt;

import com.eltarix.imageapp.utils.LocationUtility;
import com.google.android.gms.location.FusedLocationProviderClient;

import io.reactivex.functions.Consumer;

import i.o.c.h_2;

import java.io.File;

/**
 * One consumer class serves three buttons. action picks the branch, and owner must be a
 * PhotoPreviewFragment.
 */
public final class PreviewAction<T> implements Consumer {
    public final int action;
    public final Object owner;

    public PreviewAction(int action, Object owner) {
        this.action = action;
        this.owner = owner;

    }

    @Override
    public final void accept(Object it) {
        int actionType = action;
        Uri uri = null;
        String str = null;
        if (actionType == 0) {
            Bundle bundle = new Bundle();
            // A null previewAdapter fails through h_2.h instead of navigating.
            PhotoPagerAdapter photoPagerAdapter = ((PhotoPreviewFragment) owner).previewAdapter;
            if (photoPagerAdapter != null) {
                ViewPager viewPager = (ViewPager) ((PhotoPreviewFragment) owner).getCachedView(ViewIds.viewPager);
                h_2.b(viewPager, "viewPager");
                AssetEntity photo = photoPagerAdapter.getPhoto(viewPager.getCurrentItem());
                if (photo != null) {
                    // If no photo exists at the current item, "path" is put as null.
                    str = photo.path;
                }
                bundle.putString("path", str);
                ExtensionsKt.navigate(((PhotoPreviewFragment) owner).getNavigator(), Screen.EditPhotoFragment, false, false, bundle, 6, null);
                return;
            }
            h_2.h("previewAdapter");
            throw null;
        } else if (actionType == 1) {
            // Without an activity, share does nothing.
            FragmentActivity activity = ((PhotoPreviewFragment) owner).getActivity();
            if (activity != null) {
                h_2.b(activity, "it");
                PhotoPagerAdapter photoPagerAdapter2 = ((PhotoPreviewFragment) owner).previewAdapter;
                if (photoPagerAdapter2 != null) {
                    ViewPager viewPager2 = (ViewPager) ((PhotoPreviewFragment) owner).getCachedView(ViewIds.viewPager);
                    h_2.b(viewPager2, "viewPager");
                    AssetEntity photo2 = photoPagerAdapter2.getPhoto(viewPager2.getCurrentItem());
                    if (photo2 != null) {
                        str = photo2.path;
                    }
                    // A null path makes new File throw NullPointerException.
                    File imageFile = new File(str);
                    String absolutePath = imageFile.getAbsolutePath();
                    h_2.b(absolutePath, "imageFile.getAbsolutePath()");
                    ContentResolver contentResolver = activity.getContentResolver();
                    Uri uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // Looks up the MediaStore row whose _data column equals the absolute path.
                    Cursor query = contentResolver.query(uri2, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                    // If no row is found, one is inserted only when the file exists. Otherwise uri
                    // stays null and nothing is shared.
                    if (query == null || !query.moveToFirst()) {
                        if (query != null) {
                            query.close();
                        }
                        if (imageFile.exists()) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_data", absolutePath);
                            uri = activity.getContentResolver().insert(uri2, contentValues);
                        }
                    } else {
                        int id = query.getInt(query.getColumnIndex("_id"));
                        query.close();
                        StringBuilder sb = new StringBuilder();
                        sb.append("");
                        sb.append(id);
                        // For example, id 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
                        uri = Uri.withAppendedPath(uri2, sb.toString());
                    }
                    if (uri != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.setType("image/jpeg");
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                        // read the uri.
                        intent.addFlags(1);
                        activity.startActivity(Intent.createChooser(intent, "Share with"));
                        // After the chooser starts, location settings are checked. With
                        // permission, locationRequest is passed to fusedClient.b on the main
                        // looper.
                        LocationUtility locationUtility = new LocationUtility(activity);
                        locationUtility.checkLocationSettings();
                        if (locationUtility.hasLocationPermission()) {
                            FusedLocationProviderClient fusedClient = locationUtility.fusedClient;
                            if (fusedClient != null) {
                                LocationResultHandler shareHandler = new LocationResultHandler(locationUtility, activity);
                                fusedClient.requestLocationUpdates(locationUtility.locationRequest, shareHandler, Looper.getMainLooper());
                                // The updates stop when the viewer stops.
                                ((PhotoPreviewFragment) owner).getLifecycle().addObserver(shareHandler);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                h_2.h("previewAdapter");
                throw null;
            }
            return;
        } else if (actionType == 2) {
            // Back goes through the view model's navigator.
            PhotoPreviewFragment.viewModelOf((PhotoPreviewFragment) owner).getNavigator().navigateHome(null);
            return;
        } else {
            // Any other action value throws a NullPointerException.
            throw null;
        }
    }
}
