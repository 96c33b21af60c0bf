/*
 * Each of the four themes adds one horizontal and one vertical line at the 0.5 ratios. The themes
 * differ in which line comes first and in whether the second line splits piece 0 or piece 1.
 */
package app.layout.slant;

import com.xiaopo.flying.puzzle.Line;

public final class NumberSlantLayoutFour extends NumberSlantLayout {

    public final int themeCount;

    public NumberSlantLayoutFour(int theme) {
        super(theme);
        this.themeCount = 4;
    }

    @Override
    public int getThemeCount() {
        // The count is read by the base constructor, before themeCount is assigned.
        return 4;
    }

    @Override
    public void layout() {
        Line.Direction vertical = Line.Direction.VERTICAL;
        Line.Direction horizontal = Line.Direction.HORIZONTAL;
        // A theme of 4 or more matches no case and adds no lines.
        switch (this.themeIndex) {
            case 0:
                addLine(0, horizontal, 0.5f, 0.5f);
                addLine(1, vertical, 0.5f, 0.5f);
                break;
            case 1:
                addLine(0, horizontal, 0.5f, 0.5f);
                addLine(0, vertical, 0.5f, 0.5f);
                break;
            case 2:
                addLine(0, vertical, 0.5f, 0.5f);
                addLine(0, horizontal, 0.5f, 0.5f);
                break;
            case 3:
                addLine(0, vertical, 0.5f, 0.5f);
                addLine(1, horizontal, 0.5f, 0.5f);
                break;
        }
    }
}
