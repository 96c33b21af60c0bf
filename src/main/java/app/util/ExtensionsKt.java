package app.util;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import app.base.Navigator;
import app.base.Screen;

/**
 * Helpers that screens and bindings call on the Navigator.
 */
public final class ExtensionsKt {
    /**
     * Opens screen in the main container. Set bits of mask give the arguments after it their
     * defaults: 2 isAnimated (true), 4 isAddToBackStack (true), 8 data (none).
     */
    public static void navigate(Navigator navigator, Screen screen, boolean isAnimated, boolean isAddToBackStack,
                                Bundle data, int mask, Object unused) {
        if ((mask & 2) != 0) {
            isAnimated = true;
        }
        if ((mask & 4) != 0) {
            isAddToBackStack = true;
        }
        if ((mask & 8) != 0) {
            data = null;
        }
        navigator.replaceWith(screen, isAddToBackStack, isAnimated, data);
    }

    /**
     * Binding adapter: shows the drawable resource resId in view.
     */
    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * A short toast with message.
     */
    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
