package com.xiaopo.flying.puzzle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the puzzle view library's piece (com.xiaopo.flying.puzzle, not served here): one
 * drawable shown in one area, clipped to the area's outline and placed by a matrix.
 */
public class PuzzlePiece {

    private final Drawable drawable;
    private Area area;
    private final Matrix matrix = new Matrix();

    public PuzzlePiece(Drawable drawable, Area area) {
        this.drawable = drawable;
        this.area = area;
    }

    public Area getArea() {
        return area;
    }

    /** Moves the piece to another area and fills it. */
    public void setArea(Area area) {
        this.area = area;
        fillArea();
    }

    private int width() {
        int width = drawable.getIntrinsicWidth();
        return width > 0 ? width : Math.max(1, Math.round(area.getAreaRect().width()));
    }

    private int height() {
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : Math.max(1, Math.round(area.getAreaRect().height()));
    }

    /** Scales the drawable to cover the area's bounds and centres it there (a centre crop). */
    public void fillArea() {
        RectF rect = area.getAreaRect();
        float scale = Math.max(rect.width() / width(), rect.height() / height());
        matrix.setScale(scale, scale);
        matrix.postTranslate(rect.centerX() - width() * scale / 2f, rect.centerY() - height() * scale / 2f);
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    /** The drawable's bounds as drawn, in view coordinates. */
    public RectF getMappedBounds() {
        RectF bounds = new RectF(0f, 0f, width(), height());
        matrix.mapRect(bounds);
        return bounds;
    }

    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(area.getAreaPath());
        canvas.concat(matrix);
        drawable.setBounds(0, 0, width(), height());
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
