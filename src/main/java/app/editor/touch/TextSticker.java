/*
 * Draws a piece of text on a canvas that can be moved, scaled and rotated, with a selection frame
 * and three handles: delete at top-left, resize-and-rotate at bottom-right and edit at
 * bottom-left. Each draw call rebuilds textRect and frameRect from posX/posY, scale and rotation,
 * then places the handle rects. The touch methods hit-test against those rects, so they reflect
 * the most recent draw. moveBy turns a drag of the resize handle into changes of scale and
 * rotation. toSpec reports the text, typeface and colour resource as a TextFontItem.
 */
package app.editor.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import app.edit.model.TextFontItem;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class TextSticker extends EditTool {
    public String text;
    public float posX;
    public float posY;
    /**
     * Degrees, applied around the frame centre to the text, the frame and the handle positions.
     */
    public float rotation;
    /**
     * Multiplicative size factor, starting at 1 and changed only by moveBy.
     */
    public float scale;
    /**
     * A colour resource id, not an ARGB value; it is resolved through ContextCompat whenever the
     * paint's colour is set.
     */
    public int color;
    public Typeface typeface;
    /**
     * Becomes true after the first draw, so the overflow correction in draw runs only on the first
     * layout.
     */
    public boolean laidOut;
    public boolean editable;
    public FrameOverlay assets;
    public Paint framePaint;
    public TextPaint textPaint;
    public Rect textRect;
    public RectF frameRect;
    public RectF deleteHandleDstRect;
    public Rect deleteHandleSrcRect;
    public RectF resizeHandleDstRect;
    public Rect resizeHandleSrcRect;
    public RectF editHandleDstRect;
    public Rect editHandleSrcRect;
    /**
     * Fixed full opacity, set again after every colour change because Paint.setColor also replaces
     * the alpha.
     */
    public final int alpha;
    public Context context;
    /** The text's look (text, typeface, colour) as it was when the last gesture on it ended. */
    public final AtomicReference<TextFontItem> committedState = new AtomicReference<>();
    /** Reads the text's look as it is now. */
    public final CurrentState currentState = new CurrentState();

    public final class CurrentState {
        public TextFontItem value() {
            return toSpec();
        }
    }


    /**
     * spec is dereferenced without a check, so it must be non-null. A null context throws before
     * any assets are loaded.
     */
    public TextSticker(TextFontItem spec, Context context) {
        text = "";
        alpha = 255;
        scale = 1.0F;
        editable = true;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else {
            assets = new FrameOverlay(context);
            this.context = context;
            // The copy constructor gives this sticker its own frame paint, separate from the one
            // held by the assets.
            framePaint = new Paint(assets.getFramePaint());

            text = spec.text != null ? spec.text : "";
            typeface = spec.typeface != null ? spec.typeface : Typeface.DEFAULT;
            color = spec.color;
            // The field keeps the colour resource; the paint takes the colour it names.
            int color = ContextCompat.getColor(context, this.color);

            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(color);
            textPaint.setAlpha(alpha);
            // Text size is 25 dp converted to pixels; at density 2 it is 50 px.
            textPaint.setTextSize(context.getResources().getDisplayMetrics().density * 25.0F);
            textPaint.setTypeface(typeface);
            textPaint.setTextAlign(Paint.Align.CENTER);

            textRect = new Rect();
            frameRect = new RectF();

            // the delete handle's source rect is sized from the rotate icon
            Bitmap rotateIcon = assets.rotateIcon;
            // If the icon is missing, the source rect is 0 by 0.
            deleteHandleSrcRect = new Rect(0, 0, rotateIcon != null ? rotateIcon.getWidth() : 0, rotateIcon != null ? rotateIcon.getHeight() : 0);

            resizeHandleSrcRect = new Rect(0, 0, rotateIcon != null ? rotateIcon.getWidth() : 0, rotateIcon != null ? rotateIcon.getHeight() : 0);

            Bitmap editIcon = assets.editIcon;
            editHandleSrcRect = new Rect(0, 0, editIcon != null ? editIcon.getWidth() : 0, editIcon != null ? editIcon.getHeight() : 0);

            Bitmap deleteIcon = assets.deleteIcon;
            int halfSize = (deleteIcon != null ? deleteIcon.getWidth() : 0) / 2;
            // Rounds an odd icon width down to even: a 45 px icon gives 22, then 44 px square
            // handles.
            float handleSize = halfSize << 1;
            deleteHandleDstRect = new RectF(0.0F, 0.0F, handleSize, handleSize);
            resizeHandleDstRect = new RectF(0.0F, 0.0F, handleSize, handleSize);
            editHandleDstRect = new RectF(0.0F, 0.0F, handleSize, handleSize);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            Intrinsics.checkNotNullParameter(null, "canvas");
            throw null;
        }
        // Measures the text as a single line. textRect.left then holds the glyph bearing relative
        // to the drawing origin, which the code below adds to the position.
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        // Available width is the canvas width minus three 25 dp margins: a 1080 px canvas at
        // density 3 gives 1080 - 225 = 855.
        int maxWidth = canvas.getWidth() - (int) (context.getResources().getDisplayMetrics().density * 25.0F) * 3;
        StaticLayout staticLayout;
        if (Build.VERSION.SDK_INT >= 23) {
            // Both branches wrap at maxWidth. The older constructor uses normal alignment, line
            // spacing 1 and no extra spacing.
            staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, maxWidth).build();
        } else {
            staticLayout = new StaticLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }

        // The measured width is clamped to the wrap width, so a 1000 px line on an 855 px limit
        // counts as 855.
        int textWidth = maxWidth > textRect.width() ? textRect.width() : maxWidth;
        int halfWidth = textWidth >> 1;
        // on the first layout, text that would overflow is moved back to the left margin
        if (textRect.left + (int) posX - halfWidth + textWidth > maxWidth && !laidOut) {
            // Puts the left edge at 1.5 margins, which is 112 px at density 3.
            textRect.left = (int) (context.getResources().getDisplayMetrics().density * 25.0F * 1.5F);
        } else {
            // Centres the text rect horizontally on posX and keeps the glyph bearing.
            textRect.left = (int) posX - halfWidth + textRect.left;
        }

        laidOut = true;
        textRect.right = textRect.left + textWidth;
        // The vertical extent comes from the wrapped layout height and is centred on posY. Integer
        // halving drops a pixel when the height is odd.
        textRect.top = (int) posY - staticLayout.getHeight() / 2;
        textRect.bottom = staticLayout.getHeight() / 2 + (int) posY;

        // The frame pads the text by one 25 dp margin on every side.
        frameRect.left = textRect.left - context.getResources().getDisplayMetrics().density * 25.0F;
        frameRect.top = textRect.top - context.getResources().getDisplayMetrics().density * 25.0F;
        frameRect.right = textRect.right + context.getResources().getDisplayMetrics().density * 25.0F;
        frameRect.bottom = textRect.bottom + context.getResources().getDisplayMetrics().density * 25.0F;

        // grow the frame around its center by the current scale
        float frameWidth = frameRect.width();
        float frameHeight = frameRect.height();
        float scaledWidth = scale * frameWidth;
        float scaledHeight = scale * frameHeight;
        float two = 2;
        // Growing the frame by half the extra size on each side keeps its centre fixed: a 200 px
        // frame at scale 1.5 becomes 300 px and its left edge moves 50 px left.
        frameRect.left -= (scaledWidth - frameWidth) / two;
        frameRect.top -= (scaledHeight - frameHeight) / two;
        frameRect.right = frameRect.left + scaledWidth;
        frameRect.bottom = frameRect.top + scaledHeight;

        canvas.save();
        // Scaling and rotating about the frame centre keeps the text inside the scaled, rotated
        // frame.
        canvas.scale(scale, scale, frameRect.centerX(), frameRect.centerY());
        canvas.rotate(rotation, frameRect.centerX(), frameRect.centerY());
        canvas.translate(posX, posY - staticLayout.getHeight() / 2);
        staticLayout.draw(canvas);
        // Restores the canvas so the handle bitmaps are not scaled or rotated by it. Their rotated
        // positions are computed by hand below.
        canvas.restore();

        if (selected) {
            // Subtracting half the handle size puts each handle's centre on its frame corner.
            int halfHandle = (int) deleteHandleDstRect.width() >> 1;
            float offset = halfHandle;
            deleteHandleDstRect.offsetTo(frameRect.left - offset, frameRect.top - offset);
            resizeHandleDstRect.offsetTo(frameRect.right - offset, frameRect.bottom - offset);
            editHandleDstRect.offsetTo(frameRect.left - offset, frameRect.bottom - offset);

            // rotate each handle around the frame center
            float centerX = frameRect.centerX();
            float centerY = frameRect.centerY();
            float handleX = deleteHandleDstRect.centerX();
            float handleY = deleteHandleDstRect.centerY();
            // Rotates the handle centre about the frame centre in screen coordinates, matching
            // canvas.rotate. At 90 degrees, an offset of (-100, -50) becomes (0 - (-50)*1, -100*1
            // + 0) = (50, -100).
            float sin = (float) Math.sin(Math.toRadians(rotation));
            float cos = (float) Math.cos(Math.toRadians(rotation));
            float dx = handleX - centerX;
            float dy = handleY - centerY;
            deleteHandleDstRect.offset(dx * cos + centerX - dy * sin - handleX, dx * sin + (dy * cos + centerY) - handleY);

            centerX = frameRect.centerX();
            centerY = frameRect.centerY();
            handleX = resizeHandleDstRect.centerX();
            handleY = resizeHandleDstRect.centerY();
            sin = (float) Math.sin(Math.toRadians(rotation));
            cos = (float) Math.cos(Math.toRadians(rotation));
            dx = handleX - centerX;
            dy = handleY - centerY;
            resizeHandleDstRect.offset(dx * cos + centerX - dy * sin - handleX, dx * sin + (dy * cos + centerY) - handleY);

            centerX = frameRect.centerX();
            centerY = frameRect.centerY();
            handleX = editHandleDstRect.centerX();
            handleY = editHandleDstRect.centerY();
            sin = (float) Math.sin(Math.toRadians(rotation));
            cos = (float) Math.cos(Math.toRadians(rotation));
            dx = handleX - centerX;
            dy = handleY - centerY;
            editHandleDstRect.offset(dx * cos + centerX - dy * sin - handleX, dx * sin + (dy * cos + centerY) - handleY);

            canvas.save();
            // Only the frame outline is drawn rotated. The handles stay upright bitmaps at their
            // rotated centres.
            canvas.rotate(rotation, frameRect.centerX(), frameRect.centerY());
            canvas.drawRect(frameRect, framePaint);
            canvas.restore();

            canvas.drawBitmap(assets.deleteIcon, deleteHandleSrcRect, deleteHandleDstRect, null);
            // The resize handle shows the rotate icon, sized like the other handles from the
            // delete icon's width.
            canvas.drawBitmap(assets.rotateIcon, resizeHandleSrcRect, resizeHandleDstRect, null);
            if (editable) {
                canvas.drawBitmap(assets.editIcon, editHandleSrcRect, editHandleDstRect, null);
            }
        }
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        if (event != null) {
            RectF rect = deleteHandleDstRect;
            if (rect != null) {
                return rect.contains(event.getX(), event.getY());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDeleteHandleDstRect");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        }
    }

    @Override
    public boolean onTouchMove(MotionEvent event) {
        if (event != null) {
            RectF rect = resizeHandleDstRect;
            if (rect != null) {
                return rect.contains(event.getX(), event.getY());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mResizeAndScaleHandleDstRect");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        }
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        if (event != null) {
            RectF rect = frameRect;
            if (rect != null) {
                return rect.contains(event.getX(), event.getY());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mFrameRect");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        }
    }

    @Override
    public void moveBy(float del_x, float del_y) {
        float centerX = frameRect.centerX();
        float centerY = frameRect.centerY();
        float handleX = resizeHandleDstRect.centerX();
        float handleY = resizeHandleDstRect.centerY();
        float startX = handleX - centerX;
        float startY = handleY - centerY;
        float endX = del_x + handleX - centerX;
        float endY = del_y + handleY - centerY;
        float startLength = (float) Math.sqrt(Math.pow((double) startY, 2.0) + Math.pow((double) startX, 2.0));
        float endLength = (float) Math.sqrt(Math.pow((double) endY, 2.0) + Math.pow((double) endX, 2.0));
        // scale by how far the resize handle moved from the frame center
        float factor = endLength / startLength;
        scale *= factor;

        // A step that would make the frame narrower than 70 px is undone, and rotation is left
        // unchanged.
        // frameRect already holds the old scale, so the new width is its width times the factor.
        if (frameRect.width() * factor < 70) {
            scale /= factor;
            return;
        }

        // rotate by the angle between the old and new handle positions
        double cosAngle = (double) (startY * endY + startX * endX) / (double) (startLength * endLength);
        // Rounding can push the value slightly outside [-1, 1], where acos would return NaN. Such
        // a step keeps its scale change but skips rotation.
        if (cosAngle > (double) 1 || cosAngle < (double) -1) {
            return;
        }

        // The sign of the 2D cross product gives the turn direction. A start of (1, 0) and an end
        // of (0, 1) give +1, so rotation grows by 90 degrees, matching canvas.rotate on a y-down
        // screen.
        int sign = startX * endY - endX * startY > 0 ? 1 : -1;
        rotation += (float) Math.toDegrees(Math.acos(cosAngle)) * sign;
    }

    public final TextFontItem toSpec() {
        // The colour in the result is the stored resource id.
        return new TextFontItem(this.text, this.typeface, this.color);
    }

    /** Lets the text be edited again, which shows its edit handle. */
    public final void enableEdit() {
        editable = true;
    }

    /** colorRes is a colour resource, as the text panel's colours carry them. */
    public final void setColor(int colorRes) {
        color = colorRes;
        // Resolves the resource to a colour, then restores alpha, which setColor replaced.
        textPaint.setColor(ContextCompat.getColor(context, colorRes));
        textPaint.setAlpha(alpha);
    }

    public final void setFont(Typeface typeface) {
        this.typeface = typeface;
        // The next draw re-measures and re-wraps the text with the new typeface.
        textPaint.setTypeface(typeface);
    }
}
