package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.Single;

/**
 * Stand-in for SimpleCropView's CropRequest (see CropImageView): one crop of a view's image,
 * run when the returned Single is subscribed.
 */
public class CropRequest {
    private final CropImageView cropImageView;
    private final Uri sourceUri;

    public CropRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    /** Emits the cropped bitmap, or the error that stopped the crop. */
    public Single<Bitmap> executeAsSingle() {
        return Single.fromCallable(() -> cropImageView.cropToFrame(sourceUri));
    }
}
