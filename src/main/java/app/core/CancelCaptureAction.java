package app.core;

import android.os.Bundle;

import app.base.Navigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike RetakeAction, a chosen path returns home carrying it, and dismiss pops one screen back.
 */
public final class CancelCaptureAction implements PhotoAction {
    public final Navigator navigator;

    @Override
    public void onPathSelected(String path) {
        if (path == null) {
            Intrinsics.checkNotNullParameter(null, "path");
            throw null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        this.navigator.navigateHome(bundle);
    }

    @Override
    public String getLabel() {
        return "Cancel";
    }

    @Override
    public void onDismiss() {
        this.navigator.navigateHome(null);
    }

    public CancelCaptureAction(Navigator navigator) {
        super();
        if (navigator == null) {
            Intrinsics.checkNotNullParameter(null, "navigator");
            throw null;
        }

        this.navigator = navigator;
    }
}
