/*
 * Pairs a display label with the ColorMatrix of one colour filter; both fields are mutable and may
 * be null.
 */
package app.edit.model;

import android.graphics.ColorMatrix;

import androidx.annotation.Nullable;

public final class ColorFilterItem {

    public ColorFilterItem(String label, ColorMatrix colorMatrix) {
        this.label = label;
        this.colorMatrix = colorMatrix;
    }

    @Nullable
    public String label;
    @Nullable
    public ColorMatrix colorMatrix;
}
