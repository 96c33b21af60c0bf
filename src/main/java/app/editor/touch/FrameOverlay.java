/*
 * Builds, from a Context, the stroke paint for a selection frame and three handle icon bitmaps,
 * and exposes them as public fields. The constructor sets up the paint from a colour resource and
 * scales its width by screen density. It then turns each drawable resource into a Bitmap through
 * _toBitmap, which returns a bitmap drawable's own bitmap or rasterises a vector drawable at its
 * intrinsic size. Each icon is stored under two field names.
 */
package app.editor.touch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.core.content.ContextCompat;

import jp.tasteofjapan.R;

/**
 * FrameOverlay holds the paint for the selection frame and the bitmaps of its handle icons.
 */
public final class FrameOverlay {

    public FrameOverlay(Context context) {
        Resources resource = context.getResources();
        mFramePaint = new Paint();
        mFramePaint.setColor(ContextCompat.getColor(context, R.color.stoke_editor));//custom color
        mFramePaint.setAntiAlias(true);
        mFramePaint.setDither(true);
        mFramePaint.setStyle(Paint.Style.STROKE);
        // Width is 2 density-independent pixels, so on a density of 3.0 the stroke is 6 px wide.
        mFramePaint.setStrokeWidth(2 * resource.getDisplayMetrics().density);
        // 0xaf is 175 of 255, about 69% opaque; it replaces the colour's alpha, so it must come
        // after setColor.
        mFramePaint.setAlpha(0xaf);
        
        // Any drawable that is neither a bitmap nor a vector makes this constructor throw
        // IllegalArgumentException.
        mDeleteIcon = _toBitmap(context.getResources().getDrawable(R.drawable.ic_delete, null));
        mRotateIcon = _toBitmap(context.getResources().getDrawable(R.drawable.ic_handle_scale_rotate, null));
        mEditIcon = _toBitmap(context.getResources().getDrawable(R.drawable.ic_handle_edit, null));
        // The aliases point at the same Bitmap objects, so reassigning one field later does not
        // update its twin.
        deleteIcon = mDeleteIcon;
        rotateIcon = mRotateIcon;
        editIcon = mEditIcon;
    }

    private Bitmap _toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else if (drawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            // ARGB_8888 keeps the icon's transparency; a zero intrinsic width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, or the vector renders into an empty rectangle.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    // Attributes
    public Paint mFramePaint;
    public Bitmap mDeleteIcon;
    public Bitmap mRotateIcon;
    public Bitmap mEditIcon;
    /** The same icons under the names TextSticker reads. */
    public Bitmap deleteIcon;
    public Bitmap rotateIcon;
    public Bitmap editIcon;

    // Operations
    
    public final Paint getFramePaint() {return mFramePaint;}
}
