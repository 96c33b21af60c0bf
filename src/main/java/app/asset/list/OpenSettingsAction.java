/*
 * Listener for the storage dialog's Settings button. It opens this app's details page in the
 * system settings.
 */
package app.asset.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.imageapp.ui.ImageAppDialogFragment;

public final class OpenSettingsAction implements ImageAppDialogFragment.ButtonListener {
    public final GalleryFragment fragment;

    public OpenSettingsAction(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed() {
        Context context = this.fragment.requireContext();
        i.o.c.h_2.b(context, "requireContext()");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        this.fragment.startActivity(settingsIntent);
        // Setting this flag makes the fragment's next onResume run checkStoragePermission once,
        // which picks up a permission granted in Settings.
        this.fragment.returnedFromSettings = true;
    }
}
