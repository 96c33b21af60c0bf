package app.crop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import c.d.a.q.h.c_2;
import c.d.a.q.i.b;

import com.isseiaoki.simplecropview.CropImageView;

import i.o.c.h_2;

/**
 * Shows the loaded Bitmap in cropView, which becomes visible only when a resource arrives.
 */
public final class CropImageTarget extends c_2 {

    public final CropImageView cropView;

    @Override
    public void c(Object obj, b transition) {
        Bitmap bitmap = (Bitmap) obj;
        // A null resource never reaches the view; throw null raises NullPointerException.
        if (bitmap == null) {
            h_2.g("resource");
            throw null;
        }
        cropView.setVisibility(View.VISIBLE);
        cropView.setImageBitmap(bitmap);
        cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
    }

    public CropImageTarget(CropImageView cropImageView) {
        super();
        this.cropView = cropImageView;
    }
    @Override
    public void g(Drawable drawable) {

    }

}
