package com.xiaopo.flying.puzzle.slant;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.xiaopo.flying.puzzle.Area;

/**
 * Stand-in for the puzzle view library's slant area (com.xiaopo.flying.puzzle.slant, not served
 * here): a convex four-cornered cell whose sides may be slanted. Padding moves every side inwards
 * by the same distance.
 */
public class SlantArea implements Area {

    /** Corners in clockwise order on screen: left top, right top, right bottom, left bottom. */
    final PointF leftTop;
    final PointF rightTop;
    final PointF rightBottom;
    final PointF leftBottom;
    private float padding;

    public SlantArea(PointF leftTop, PointF rightTop, PointF rightBottom, PointF leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    /** A copy with its own corner points and the same padding. */
    public SlantArea(SlantArea src) {
        this(new PointF(src.leftTop.x, src.leftTop.y), new PointF(src.rightTop.x, src.rightTop.y),
                new PointF(src.rightBottom.x, src.rightBottom.y), new PointF(src.leftBottom.x, src.leftBottom.y));
        this.padding = src.padding;
    }

    @Override
    public void setPadding(float padding) {
        this.padding = padding;
    }

    /** The corners after padding: each side is moved inwards and the moved sides are intersected. */
    PointF[] paddedCorners() {
        PointF[] c = {leftTop, rightTop, rightBottom, leftBottom};
        if (padding == 0f) {
            return new PointF[]{new PointF(c[0].x, c[0].y), new PointF(c[1].x, c[1].y),
                    new PointF(c[2].x, c[2].y), new PointF(c[3].x, c[3].y)};
        }
        // Side i runs from c[i] to c[i + 1]; with y pointing down, (-dy, dx) points inside.
        float[][] origin = new float[4][2];
        float[][] dir = new float[4][2];
        for (int i = 0; i < 4; i++) {
            PointF a = c[i];
            PointF b = c[(i + 1) % 4];
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float length = (float) Math.hypot(dx, dy);
            if (length == 0f) {
                length = 1f;
            }
            dir[i][0] = dx / length;
            dir[i][1] = dy / length;
            origin[i][0] = a.x - dir[i][1] * padding;
            origin[i][1] = a.y + dir[i][0] * padding;
        }
        PointF[] out = new PointF[4];
        for (int i = 0; i < 4; i++) {
            int prev = (i + 3) % 4;
            float cross = dir[prev][0] * dir[i][1] - dir[prev][1] * dir[i][0];
            if (Math.abs(cross) < 1e-6f) {
                out[i] = new PointF(origin[i][0], origin[i][1]);
            } else {
                float qx = origin[i][0] - origin[prev][0];
                float qy = origin[i][1] - origin[prev][1];
                float t = (qx * dir[i][1] - qy * dir[i][0]) / cross;
                out[i] = new PointF(origin[prev][0] + dir[prev][0] * t, origin[prev][1] + dir[prev][1] * t);
            }
        }
        return out;
    }

    @Override
    public Path getAreaPath() {
        PointF[] c = paddedCorners();
        Path path = new Path();
        path.moveTo(c[0].x, c[0].y);
        for (int i = 1; i < 4; i++) {
            path.lineTo(c[i].x, c[i].y);
        }
        path.close();
        return path;
    }

    @Override
    public RectF getAreaRect() {
        PointF[] c = paddedCorners();
        RectF rect = new RectF(c[0].x, c[0].y, c[0].x, c[0].y);
        for (int i = 1; i < 4; i++) {
            rect.union(c[i].x, c[i].y);
        }
        return rect;
    }

    @Override
    public boolean contains(float x, float y) {
        // Inside a clockwise convex outline the point lies on the inner side of every side.
        PointF[] c = paddedCorners();
        for (int i = 0; i < 4; i++) {
            PointF a = c[i];
            PointF b = c[(i + 1) % 4];
            if ((b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x) < 0f) {
                return false;
            }
        }
        return true;
    }
}
