package com.xiaopo.flying.puzzle;

import android.graphics.PointF;

/**
 * Stand-in for the puzzle view library's line (com.xiaopo.flying.puzzle, not served here): one
 * straight segment of a puzzle layout, either a cut between areas or a side of the outer square.
 */
public final class Line {

    /** How a cut runs across the area it divides. */
    public enum Direction {
        HORIZONTAL, VERTICAL
    }

    public final PointF start;
    public final PointF end;
    public final Direction direction;

    public Line(PointF start, PointF end, Direction direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }
}
