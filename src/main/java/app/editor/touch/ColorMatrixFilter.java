/*
 * Pairs an Android ColorMatrix with an integer filter type; a null matrix makes the Kotlin null
 * check throw before either field is assigned.
 */
package app.editor.touch;

import android.graphics.ColorMatrix;
import kotlin.jvm.internal.Intrinsics;

public final class ColorMatrixFilter {
    public ColorMatrix colorMatrix;
    public int filterType;

    public ColorMatrixFilter(ColorMatrix colorMatrix, int filterType) {
        if (colorMatrix != null) {
            this.colorMatrix = colorMatrix;
            this.filterType = filterType;
        } else {
            Intrinsics.checkNotNullParameter(null, "colorMatrix");
            throw null;
        }
    }

}
