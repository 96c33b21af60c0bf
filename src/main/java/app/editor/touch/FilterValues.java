/*
 * Holds three integer adjustment levels and a filter position as one serializable value. equals
 * and hashCode both use all four fields, so two instances with equal fields match in sets and as
 * map keys.
 */
package app.editor.touch;

import java.io.Serializable;

public final class FilterValues implements Serializable {
    public int brightness;
    public int contrast;
    public int saturation;
    public int positionFilter;


    public FilterValues() {
        // New instances start with brightness, contrast and saturation at 50 and filter position
        // 0.
        this(50, 50, 50, 0);

    }

    public FilterValues(int brightness, int contrast, int saturation, int positionFilter) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;
        this.positionFilter = positionFilter;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof FilterValues) {
                FilterValues fv = (FilterValues) other;
                if (brightness == fv.brightness && contrast == fv.contrast
                        && saturation == fv.saturation && positionFilter == fv.positionFilter)
                    return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31; for the defaults (50, 50, 50, 0) this gives
        // ((50*31+50)*31+50)*31+0 = 1,539,150.
        return ((brightness * 31 + contrast) * 31 + saturation) * 31 + positionFilter;
    }

    @Override
    public String toString() {
        return "FilterValue(brightness=" + brightness + ", contrast=" + contrast +
                ", saturation=" + saturation + ", positionFilter=" + this.positionFilter + ")";
    }
}
