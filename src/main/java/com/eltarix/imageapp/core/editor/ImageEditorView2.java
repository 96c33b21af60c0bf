package com.eltarix.imageapp.core.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import app.editor.touch.EditTool;
import app.editor.touch.EditTool2;
import app.editor.touch.EditorController;
import app.editor.touch.EditorHost;
import app.editor.touch.FilterValues;
import app.editor.touch.TextSticker;

/**
 * The editor's canvas and its controller's host. It draws the photo through the filter and
 * adjustment paints, the chosen frame over it and the stickers and texts on top, and hands every
 * touch to the controller's touch stream.
 */
public class ImageEditorView2 extends View implements EditorHost {
    public EditorController controller;
    /** The photo being edited, and where it lies in this view. */
    public Bitmap bitmap;
    public final Matrix imageMatrix = new Matrix();
    public final RectF imageBounds = new RectF();
    /** The frame drawn over the photo; frameBitmapDefault is the one the controller placed last. */
    public Bitmap frameBitmap;
    public Bitmap frameBitmapDefault;
    public final Matrix frameMatrix = new Matrix();
    /** When set, these draw the photo instead of the controller's filter and adjustment paints. */
    public Paint filterPaintSaved;
    public Paint stickerPaint;
    private EditTool2 currentTool = EditTool2.NONE;
    private File uriImage;

    public ImageEditorView2(Context context) {
        this(context, null);
    }

    public ImageEditorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new EditorController(context);
        controller.view = this;
    }

    /** Switches the controller to tool; it reports back through setCurrentTool. */
    public void setTool(EditTool2 tool) {
        controller.setTool(tool);
    }

    @Override
    public void setCurrentTool(EditTool2 tool) {
        currentTool = tool;
        invalidate();
    }

    @Override
    public EditTool2 getCurrentTool() {
        return currentTool;
    }

    @Override
    public void setImageCacheUri(File uri) {
        uriImage = uri;
    }

    /** The cached copy of the working image; null until the first cache is written. */
    public File getUriImage() {
        return uriImage;
    }

    /**
     * Forgets the photo, the frame and the controller's texts, stickers and filters before another
     * photo is loaded: a saved picture that is loaded again already holds them.
     */
    public void clearBitmap() {
        bitmap = null;
        frameBitmap = null;
        frameBitmapDefault = null;
        filterPaintSaved = null;
        stickerPaint = null;
        controller = new EditorController(getContext());
        controller.view = this;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** The frame and how it maps onto the view; a null matrix draws it unscaled. */
    @Override
    public void setBitmap(Bitmap frame, Matrix matrix) {
        frameBitmap = frame;
        frameBitmapDefault = frame;
        frameMatrix.set(matrix);
        invalidate();
    }

    /** The photo, the matrix that fits it into the view and its place in the view. */
    @Override
    public void setBitmap(Bitmap image, Matrix matrix, RectF bounds) {
        bitmap = image;
        imageMatrix.set(matrix);
        imageBounds.set(bounds);
        invalidate();
    }

    /** The committed adjustment values and preset filter, as the filter panel opens with them. */
    public FilterValues getFilterValue() {
        return new FilterValues(controller.getBrightness(), controller.getContrast(), controller.getSaturation(),
                controller.getLastSelectedIndex());
    }

    /** The aspect type (1 to 4) of the working image, which picks the frame set. */
    public int getRatioBitmap() {
        return controller.getAspectRatioType(controller.getLatestBitmap());
    }

    /** The position of the committed frame in its frame set, -1 for none. */
    public int getPositionFrame() {
        return controller.getSelectedStickerIndex();
    }

    /** The photo with every edit drawn into it, at the photo's own size; null without a photo. */
    public Bitmap getAlteredImageBitmap() {
        Bitmap image = bitmap;
        if (image == null || imageBounds.isEmpty()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix viewToImage = new Matrix();
        imageMatrix.invert(viewToImage);
        canvas.concat(viewToImage);
        drawContent(canvas, false);
        return out;
    }

    /** The picture that is saved: the edited photo without selection handles. */
    public Bitmap getBitmapFromView() {
        return getAlteredImageBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the photo is fitted to the view's size, which is known only from here on
        if (bitmap != null) {
            controller.setEditorImage(bitmap, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas, true);
    }

    private void drawContent(Canvas canvas, boolean withSelection) {
        if (bitmap != null) {
            Paint filter = filterPaintSaved != null ? filterPaintSaved : controller.getFilterPaint();
            Paint adjust = stickerPaint != null ? stickerPaint : controller.getAdjustPaint();
            // the filtered photo is drawn into a layer that the adjustments colour as it is composited
            canvas.saveLayer(imageBounds, adjust);
            canvas.drawBitmap(bitmap, imageMatrix, filter);
            canvas.restore();
        }
        if (frameBitmap != null) {
            canvas.drawBitmap(frameBitmap, frameMatrix, null);
        }
        for (EditTool item : controller.items) {
            boolean selected = item.selected;
            item.selected = selected && withSelection;
            if (!withSelection && item instanceof TextSticker) {
                drawAsOnScreen(item, canvas);
            } else {
                item.draw(canvas);
            }
            item.selected = selected;
        }
    }

    /** A text breaks its lines at the canvas's width: it is drawn at the view's size, then onto canvas. */
    private void drawAsOnScreen(EditTool item, Canvas canvas) {
        Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(layer));
        canvas.drawBitmap(layer, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        layer.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        controller.getTouchEventRelay().onNext(event);
        return true;
    }
}
