package common.binding;

import android.widget.ImageView;

import app.util.ExtensionsKt;

/**
 * The binding adapters under the class name the bindings call them by; each is the one in
 * app.util.ExtensionsKt.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** ExtensionsKt.setImage: shows the drawable resource resId in view. */
    public static void setImage(ImageView view, int resId) {
        ExtensionsKt.setImage(view, resId);
    }
}
