/*
 * The default PhotoAction. Choosing a path opens the photo-editing screen with that path in a
 * Bundle under "path", and dismissing returns home with no Bundle. CancelEditAction extends this
 * class and changes only the label.
 */
package app.core;

import android.os.Bundle;

import app.base.Navigator;
import app.base.Screen;

import app.util.ExtensionsKt;

import i.o.c.h_2;

public class RetakeAction implements PhotoAction {
    public final Navigator navigator;

    @Override
    public void onPathSelected(String path) {
        if (path == null) {
            h_2.g("path");
            throw null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // Screen.EditPhotoFragment is the destination; the remaining arguments pass to
        // ExtensionsKt.navigate as they stand.
        ExtensionsKt.navigate(this.navigator, Screen.EditPhotoFragment, false, false, bundle, 6, null);
    }

    @Override
    public String getLabel() {
        return "Retake";
    }

    @Override
    public void onDismiss() {
        this.navigator.navigateHome(null);
    }

    public RetakeAction(Navigator navigator) {
        super();
        if (navigator == null) {
            h_2.g("navigator");
            throw null;
        }
        this.navigator = navigator;
    }
}
