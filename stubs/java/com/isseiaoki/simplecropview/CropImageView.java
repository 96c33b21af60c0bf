package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, which is not served
 * here), with the members the editor calls. It shows its bitmap fitted to the view under a crop
 * frame of the chosen ratio, as large as the image allows and dragged by a finger; it turns the
 * image by quarter turns; crop(uri) crops the image read from uri (or the shown one) to the frame.
 */
public class CropImageView extends ImageView {

    /** The frame's ratio of width to height; FIT_IMAGE is the whole image. */
    public enum CropMode {
        FIT_IMAGE(0, 0), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_9_16(9, 16);

        final int width;
        final int height;

        CropMode(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** A quarter turn clockwise or anticlockwise. */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Bitmap source;
    private Bitmap shown;
    private int angle;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        angle = 0;
        shown = bitmap;
        layoutImage();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        layoutFrame();
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        angle = ((angle + degrees.getValue()) % 360 + 360) % 360;
        shown = source == null ? null : rotate(source, angle);
        layoutImage();
    }

    /** A crop of the image at sourceUri (the shown image when it is null) to the frame. */
    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    /** Reads the image, turns it as the shown one is turned and cuts out the frame's share of it. */
    Bitmap cropToFrame(Uri sourceUri) throws IOException {
        Bitmap image = source;
        if (sourceUri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(sourceUri)) {
                Bitmap decoded = in == null ? null : BitmapFactory.decodeStream(in);
                if (decoded == null) {
                    throw new IOException("no image at " + sourceUri);
                }
                image = decoded;
            }
        }
        if (image == null || imageRect.isEmpty()) {
            throw new IllegalStateException("no image to crop");
        }
        Bitmap turned = rotate(image, angle);
        float scaleX = turned.getWidth() / imageRect.width();
        float scaleY = turned.getHeight() / imageRect.height();
        int left = clamp(Math.round((frameRect.left - imageRect.left) * scaleX), turned.getWidth() - 1);
        int top = clamp(Math.round((frameRect.top - imageRect.top) * scaleY), turned.getHeight() - 1);
        int width = Math.max(1, Math.min(Math.round(frameRect.width() * scaleX), turned.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(frameRect.height() * scaleY), turned.getHeight() - top));
        return Bitmap.createBitmap(turned, left, top, width, height);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the shown image into the view, centred, then lays the frame in it. */
    private void layoutImage() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (shown == null || w <= 0 || h <= 0) {
            imageRect.setEmpty();
        } else {
            float scale = Math.min((float) w / shown.getWidth(), (float) h / shown.getHeight());
            float iw = shown.getWidth() * scale;
            float ih = shown.getHeight() * scale;
            float left = getPaddingLeft() + (w - iw) / 2;
            float top = getPaddingTop() + (h - ih) / 2;
            imageRect.set(left, top, left + iw, top + ih);
        }
        layoutFrame();
        invalidate();
    }

    /** The largest frame of the mode's ratio inside the image, centred. */
    private void layoutFrame() {
        if (imageRect.isEmpty() || cropMode == CropMode.FIT_IMAGE) {
            frameRect.set(imageRect);
            return;
        }
        float ratio = (float) cropMode.width / cropMode.height;
        float fw = imageRect.width();
        float fh = fw / ratio;
        if (fh > imageRect.height()) {
            fh = imageRect.height();
            fw = fh * ratio;
        }
        float left = imageRect.centerX() - fw / 2;
        float top = imageRect.centerY() - fh / 2;
        frameRect.set(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(shown, null, imageRect, null);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(outside, shadePaint);
        canvas.drawRect(frameRect, framePaint);
    }

    /** A finger moves the frame, which stays inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return frameRect.contains(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                dx = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
                dy = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
                frameRect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
