/*
 * A PhotoAction that always returns to the home screen. A chosen path travels to the home screen
 * in a Bundle under the key "path"; dismissing passes no Bundle, and the action is labelled
 * "Cancel".
 */
package app.core;

import android.os.Bundle;

import app.base.Navigator;

import i.o.c.h_2;

public final class CancelCaptureAction implements PhotoAction {
    public final Navigator navigator;

    @Override
    public void onPathSelected(String path) {
        // A null path stops here. h_2.g gets the parameter name, and if that call returns, throw
        // null raises a NullPointerException.
        if (path == null) {
            h_2.g("path");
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
            h_2.g("navigator");
            throw null;
        }

        this.navigator = navigator;
    }
}
