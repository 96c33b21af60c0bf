package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.List;

/**
 * Stand-in for the puzzle view library's layout (com.xiaopo.flying.puzzle, not served here): it
 * cuts an outer rectangle into the areas that the pieces fill.
 */
public interface PuzzleLayout {

    /** Starts over with one area covering bounds. */
    void setOuterBounds(RectF bounds);

    /** Cuts the outer area; implementations make their cuts here. */
    void layout();

    /** How many areas (pieces) the layout has once cut. */
    int getAreaCount();

    Area getArea(int position);

    /** The cuts between areas. */
    List<Line> getLines();

    /** The four sides of the outer rectangle. */
    List<Line> getOuterLines();
}
