/*
 * Opens this app's details page in the system settings when the user confirms a dialog. It builds
 * a package URI from the fragment's context and launches the settings screen through the fragment.
 */
package app.camera.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.imageapp.ui.ButtonListener;

import i.o.c.h_2;

public final class AppSettingsClickListener implements ButtonListener {
    public final CameraPreviewFragment fragment;

    public AppSettingsClickListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed() {
        Context context = this.fragment.requireContext();
        h_2.b(context,"requireContext()");
        Uri uri = Uri.fromParts("package", context.getPackageName(),
                null);
        // Flag 268435456 is FLAG_ACTIVITY_NEW_TASK, so the settings screen starts in its own task.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                uri).addFlags(268435456);
        h_2.b(intent,"Intent(\n                \u2026t.FLAG_ACTIVITY_NEW_TASK)");
        this.fragment.startActivity(intent);
    }
}
