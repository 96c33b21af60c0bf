package app.layout.slant;

import android.util.Log;

public abstract class NumberSlantLayout extends c.i.a.a.k.d {
    public abstract int getThemeCount();

    public int themeIndex;

    public NumberSlantLayout(int theme) {
        // A theme past the count is only logged, not rejected; negative themes are not checked.
        if (theme >= getThemeCount()) {
            Log.e("NumberSlantLayout", "NumberSlantLayout: the most theme count is " + getThemeCount() + " ,you should let theme from 0 to " + (getThemeCount() - 1) + " .");
        }
        this.themeIndex = theme;
    }
}
