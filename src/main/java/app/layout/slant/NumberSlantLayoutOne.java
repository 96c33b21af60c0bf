/*
 * Four themes built on the 0.56 and 0.44 ratios: theme 0 adds one horizontal line, theme 1 one
 * vertical line, theme 2 a cross, and theme 3 cuts piece 0 with cutArea.
 */
package app.layout.slant;

import com.xiaopo.flying.puzzle.Line;

public final class NumberSlantLayoutOne extends NumberSlantLayout {

    public NumberSlantLayoutOne(int theme) {
        super(theme);
    }

    @Override
    public int getThemeCount() {
        return 4;
    }

    @Override
    public void layout() {
        Line.Direction horizontal = Line.Direction.HORIZONTAL;
        Line.Direction vertical = Line.Direction.VERTICAL;
        Line.Direction it;

        // A theme outside 0 to 3 matches no case and leaves the layout without lines.
        switch (this.themeIndex) {
            case 0:
                it = horizontal;
                addLine(0, it, 0.56f, 0.44f);
                break;
            case 1:
                it = vertical;
                addLine(0, it, 0.56f, 0.44f);
                break;
            case 2:
                addCross(0, 0.56f, 0.44f, 0.56f, 0.44f);
                break;
            case 3:
                cutArea(0, 1, 2);
                break;
        }
    }
}
