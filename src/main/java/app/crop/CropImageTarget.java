/*
 * Glide target that, when a bitmap finishes loading, makes the crop view visible, hands it the
 * bitmap and sets FIT_IMAGE crop mode. Clearing the load does nothing.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.isseiaoki.simplecropview.CropImageView;

import i.o.c.h_2;

public final class CropImageTarget extends CustomTarget {

    public final CropImageView cropView;

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        // A null resource stops here: h_2.g is called, then throw null raises a
        // NullPointerException.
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
    public void onLoadCleared(Drawable drawable) {

    }

}
