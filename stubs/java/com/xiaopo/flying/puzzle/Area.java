package com.xiaopo.flying.puzzle;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Stand-in for the puzzle view library's area (com.xiaopo.flying.puzzle, not served here): one
 * cell of a puzzle layout, which holds one piece. Its outline is shrunk by the padding on every
 * side.
 */
public interface Area {

    /** The outline after padding, in view coordinates. */
    Path getAreaPath();

    /** The bounds of the outline after padding. */
    RectF getAreaRect();

    boolean contains(float x, float y);

    void setPadding(float padding);
}
