package app.collage.edit;

import android.graphics.Bitmap;

import app.base.BaseViewModel;

import com.bumptech.glide.request.target.CustomTarget;

import java.util.ArrayList;
import java.util.List;

public final class CollageModel extends BaseViewModel {
    /**
     * Starts empty. The field is final, so the list object itself never changes.
     */
    public final List<CustomTarget<Bitmap>> bitmaps = new ArrayList<>();
}
