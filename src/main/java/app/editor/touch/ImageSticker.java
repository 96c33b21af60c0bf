package app.editor.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * An image sticker on the editor canvas: its bitmap drawn through mMatrix and, while selected and
 * its frame is visible, a frame with a delete handle at the top-left corner and a
 * scale-and-rotate handle at the bottom-right one. The hit tests are TextSticker's: onTouchUp
 * hits the frame (move), onTouchDown the delete handle, onTouchMove the scale-and-rotate handle.
 */
public final class ImageSticker extends EditTool {
    public final Bitmap bitmap;
    public final FrameOverlay assets;
    /** Maps the bitmap onto the canvas, scale and rotation included. */
    public final Matrix mMatrix = new Matrix();
    /** The bitmap's box and the frame around it, on the canvas before rotation. */
    public final RectF mDstRect = new RectF();
    public final RectF mFrameRect = new RectF();
    /** Degrees clockwise about the box centre. */
    public float rotation;
    public boolean frameVisible;
    /** True while a finger holds the sticker. */
    public boolean touching;

    /** The sticker starts centred in area, its longer side a third of the area's shorter side. */
    public ImageSticker(Context context, Bitmap bitmap, RectF area) {
        this.bitmap = bitmap;
        assets = new FrameOverlay(context);
        float side = Math.min(area.width(), area.height()) / 3f;
        float scale = side > 0 ? side / Math.max(bitmap.getWidth(), bitmap.getHeight()) : 1f;
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        mDstRect.set(area.centerX() - width / 2, area.centerY() - height / 2,
                area.centerX() + width / 2, area.centerY() + height / 2);
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mDstRect.left, mDstRect.top);
        float padding = 8 * context.getResources().getDisplayMetrics().density;
        mFrameRect.set(mDstRect.left - padding, mDstRect.top - padding, mDstRect.right + padding, mDstRect.bottom + padding);
    }

    public void setFrameVisible(boolean visible) {
        frameVisible = visible;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, mMatrix, null);
        if (selected && frameVisible) {
            float half = handleSize() / 2;
            canvas.save();
            canvas.rotate(rotation, mFrameRect.centerX(), mFrameRect.centerY());
            canvas.drawRect(mFrameRect, assets.getFramePaint());
            canvas.drawBitmap(assets.mDeleteIcon, null,
                    new RectF(mFrameRect.left - half, mFrameRect.top - half, mFrameRect.left + half, mFrameRect.top + half), null);
            canvas.drawBitmap(assets.mRotateIcon, null,
                    new RectF(mFrameRect.right - half, mFrameRect.bottom - half, mFrameRect.right + half, mFrameRect.bottom + half), null);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchUp(MotionEvent e) {
        float[] point = toUnrotated(e);
        return mFrameRect.contains(point[0], point[1]);
    }

    @Override
    public boolean onTouchDown(MotionEvent e) {
        return nearCorner(toUnrotated(e), mFrameRect.left, mFrameRect.top);
    }

    @Override
    public boolean onTouchMove(MotionEvent e) {
        return nearCorner(toUnrotated(e), mFrameRect.right, mFrameRect.bottom);
    }

    /**
     * The scale-and-rotate handle moved by dx, dy: the sticker scales by how far the handle now is
     * from the centre and turns by the angle it swept, unless the frame would get narrower than
     * 70 px.
     */
    @Override
    public void moveBy(float dx, float dy) {
        float centerX = mFrameRect.centerX();
        float centerY = mFrameRect.centerY();
        float[] handle = {mFrameRect.right, mFrameRect.bottom};
        Matrix turn = new Matrix();
        turn.setRotate(rotation, centerX, centerY);
        turn.mapPoints(handle);
        float startX = handle[0] - centerX;
        float startY = handle[1] - centerY;
        float endX = startX + dx;
        float endY = startY + dy;
        float startLength = (float) Math.hypot(startX, startY);
        float endLength = (float) Math.hypot(endX, endY);
        if (startLength == 0 || endLength == 0) {
            return;
        }
        float factor = endLength / startLength;
        if (mFrameRect.width() * factor < 70) {
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(endY, endX) - Math.atan2(startY, startX));
        mMatrix.postScale(factor, factor, centerX, centerY);
        mMatrix.postRotate(angle, centerX, centerY);
        Matrix grow = new Matrix();
        grow.setScale(factor, factor, centerX, centerY);
        grow.mapRect(mDstRect);
        grow.mapRect(mFrameRect);
        rotation += angle;
    }

    private float handleSize() {
        return assets.mDeleteIcon.getWidth();
    }

    private boolean nearCorner(float[] point, float x, float y) {
        float half = handleSize() / 2;
        return Math.abs(point[0] - x) <= half && Math.abs(point[1] - y) <= half;
    }

    /** The touch point turned back by the sticker's rotation, to test against the unrotated rects. */
    private float[] toUnrotated(MotionEvent e) {
        float[] point = {e.getX(), e.getY()};
        Matrix back = new Matrix();
        back.setRotate(-rotation, mFrameRect.centerX(), mFrameRect.centerY());
        back.mapPoints(point);
        return point;
    }
}
