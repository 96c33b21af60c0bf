/*
 * Dialog button listener that, when confirmed, opens the system app-details settings screen for
 * the app's own package, started from the given CameraFragment.
 */
package app.camera.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.imageapp.ui.ImageAppDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionSettingsListener implements ImageAppDialogFragment.ButtonListener {
    public final CameraFragment fragment;

    @Override
    public void onConfirmed() {
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The package URI carries this app's package name, so settings opens this app's own page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        // The flag, which the check message names as FLAG_ACTIVITY_NEW_TASK, starts the settings
        // screen in its own task.
        Intent intent = (new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)).addFlags(268435456);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(\n                \u2026t.FLAG_ACTIVITY_NEW_TASK)");
        this.fragment.startActivity(intent);
    }

    public PermissionSettingsListener(CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
