/*
 * Two-piece layout: theme 0 splits the area with a vertical line at 0.5, and theme 1 with a
 * horizontal one.
 */
package app.layout.slant;

import com.xiaopo.flying.puzzle.Line;

public final class NumberSlantLayoutTwo extends NumberSlantLayout {

    public final int themeCount;

    public NumberSlantLayoutTwo(int theme) {
        super(theme);
        this.themeCount = 2;
    }

    @Override
    public int getThemeCount() {
        // The count is read by the base constructor, before themeCount is assigned.
        return 2;
    }

    @Override
    public void layout() {
        Line.Direction horizontal = Line.Direction.HORIZONTAL;
        Line.Direction vertical = Line.Direction.VERTICAL;
        int i = themeIndex;
        if (i == 0) {
            addLine(0, vertical, 0.5f, 0.5f);
        } else if (i != 1) {
            return;
        } else {
            addLine(0, horizontal, 0.5f, 0.5f);
        }
    }
}
