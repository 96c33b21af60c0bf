/*
 * Base for slant puzzle layouts chosen by a theme index, which is checked against each subclass's
 * theme count.
 */
package app.layout.slant;

import android.util.Log;

import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

public abstract class NumberSlantLayout extends SlantPuzzleLayout {
    public abstract int getThemeCount();

    public int themeIndex;

    public NumberSlantLayout(int theme) {
        // getThemeCount runs here, before any subclass field is set, and an out-of-range theme is
        // only logged, then stored anyway.
        if (theme >= getThemeCount()) {
            Log.e("NumberSlantLayout", "NumberSlantLayout: the most theme count is " + getThemeCount() + " ,you should let theme from 0 to " + (getThemeCount() - 1) + " .");
        }
        this.themeIndex = theme;
    }
}
