package com.xiaopo.flying.puzzle.slant;

import android.graphics.PointF;
import android.graphics.RectF;

import com.xiaopo.flying.puzzle.Area;
import com.xiaopo.flying.puzzle.Line;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the puzzle view library's slant layout (com.xiaopo.flying.puzzle.slant, not served
 * here). Subclasses cut the outer square in layout() with addLine, addCross and cutArea. Each cut
 * replaces the area at a position by its parts, in place, in reading order. A cut line may be
 * slanted: its two ends sit at different ratios along the sides it joins.
 */
public abstract class SlantPuzzleLayout implements PuzzleLayout {

    private final List<SlantArea> areas = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();
    private final List<Line> outerLines = new ArrayList<>();

    @Override
    public void setOuterBounds(RectF bounds) {
        areas.clear();
        lines.clear();
        outerLines.clear();
        PointF leftTop = new PointF(bounds.left, bounds.top);
        PointF rightTop = new PointF(bounds.right, bounds.top);
        PointF rightBottom = new PointF(bounds.right, bounds.bottom);
        PointF leftBottom = new PointF(bounds.left, bounds.bottom);
        areas.add(new SlantArea(leftTop, rightTop, rightBottom, leftBottom));
        outerLines.add(new Line(leftTop, rightTop, Line.Direction.HORIZONTAL));
        outerLines.add(new Line(leftBottom, rightBottom, Line.Direction.HORIZONTAL));
        outerLines.add(new Line(leftTop, leftBottom, Line.Direction.VERTICAL));
        outerLines.add(new Line(rightTop, rightBottom, Line.Direction.VERTICAL));
    }

    @Override
    public int getAreaCount() {
        // A layout nobody has laid out yet is cut on a unit square, so the count is known early.
        if (areas.isEmpty()) {
            setOuterBounds(new RectF(0f, 0f, 1f, 1f));
            layout();
        }
        return areas.size();
    }

    @Override
    public Area getArea(int position) {
        return areas.get(position);
    }

    @Override
    public List<Line> getLines() {
        return lines;
    }

    @Override
    public List<Line> getOuterLines() {
        return outerLines;
    }

    /**
     * Cuts the area at position in two. A horizontal cut runs from startRatio down the left side to
     * endRatio down the right side (top part first); a vertical cut from startRatio along the top to
     * endRatio along the bottom (left part first).
     */
    protected void addLine(int position, Line.Direction direction, float startRatio, float endRatio) {
        SlantArea area = areas.remove(position);
        if (direction == Line.Direction.HORIZONTAL) {
            PointF left = between(area.leftTop, area.leftBottom, startRatio);
            PointF right = between(area.rightTop, area.rightBottom, endRatio);
            lines.add(new Line(left, right, direction));
            areas.add(position, new SlantArea(area.leftTop, area.rightTop, right, left));
            areas.add(position + 1, new SlantArea(left, right, area.rightBottom, area.leftBottom));
        } else {
            PointF top = between(area.leftTop, area.rightTop, startRatio);
            PointF bottom = between(area.leftBottom, area.rightBottom, endRatio);
            lines.add(new Line(top, bottom, direction));
            areas.add(position, new SlantArea(area.leftTop, top, bottom, area.leftBottom));
            areas.add(position + 1, new SlantArea(top, area.rightTop, area.rightBottom, bottom));
        }
    }

    /**
     * Cuts the area at position in four with one horizontal and one vertical line, each given by
     * its two end ratios as in addLine. The parts come left top, right top, left bottom, right
     * bottom.
     */
    protected void addCross(int position, float horizontalStartRatio, float horizontalEndRatio,
                            float verticalStartRatio, float verticalEndRatio) {
        SlantArea area = areas.remove(position);
        PointF left = between(area.leftTop, area.leftBottom, horizontalStartRatio);
        PointF right = between(area.rightTop, area.rightBottom, horizontalEndRatio);
        PointF top = between(area.leftTop, area.rightTop, verticalStartRatio);
        PointF bottom = between(area.leftBottom, area.rightBottom, verticalEndRatio);
        PointF center = intersection(left, right, top, bottom);
        lines.add(new Line(left, right, Line.Direction.HORIZONTAL));
        lines.add(new Line(top, bottom, Line.Direction.VERTICAL));
        areas.add(position, new SlantArea(area.leftTop, top, center, left));
        areas.add(position + 1, new SlantArea(top, area.rightTop, right, center));
        areas.add(position + 2, new SlantArea(left, center, bottom, area.leftBottom));
        areas.add(position + 3, new SlantArea(center, right, area.rightBottom, bottom));
    }

    /**
     * Cuts the area at position into an even grid: horizontalSize horizontal lines and
     * verticalSize vertical lines, so (horizontalSize + 1) * (verticalSize + 1) parts, row by row.
     */
    protected void cutArea(int position, int horizontalSize, int verticalSize) {
        SlantArea area = areas.remove(position);
        int rows = horizontalSize + 1;
        int columns = verticalSize + 1;
        PointF[][] grid = new PointF[rows + 1][columns + 1];
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= columns; c++) {
                grid[r][c] = gridPoint(area, (float) c / columns, (float) r / rows);
            }
        }
        for (int r = 1; r < rows; r++) {
            lines.add(new Line(grid[r][0], grid[r][columns], Line.Direction.HORIZONTAL));
        }
        for (int c = 1; c < columns; c++) {
            lines.add(new Line(grid[0][c], grid[rows][c], Line.Direction.VERTICAL));
        }
        int index = position;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                areas.add(index++, new SlantArea(grid[r][c], grid[r][c + 1], grid[r + 1][c + 1], grid[r + 1][c]));
            }
        }
    }

    /** The point at u along the top and bottom sides and v between them. */
    private static PointF gridPoint(SlantArea area, float u, float v) {
        PointF top = between(area.leftTop, area.rightTop, u);
        PointF bottom = between(area.leftBottom, area.rightBottom, u);
        return between(top, bottom, v);
    }

    private static PointF between(PointF from, PointF to, float ratio) {
        return new PointF(from.x + (to.x - from.x) * ratio, from.y + (to.y - from.y) * ratio);
    }

    /** Where segment a1-a2 meets segment b1-b2 (taken as whole lines). */
    private static PointF intersection(PointF a1, PointF a2, PointF b1, PointF b2) {
        float dax = a2.x - a1.x;
        float day = a2.y - a1.y;
        float dbx = b2.x - b1.x;
        float dby = b2.y - b1.y;
        float cross = dax * dby - day * dbx;
        if (cross == 0f) {
            return between(a1, a2, 0.5f);
        }
        float t = ((b1.x - a1.x) * dby - (b1.y - a1.y) * dbx) / cross;
        return new PointF(a1.x + dax * t, a1.y + day * t);
    }
}
