package app.collage.edit;

import android.graphics.Bitmap;

import app.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class CollageModel extends BaseViewModel {
    /**
     * Starts empty. The field is final, so the list object itself never changes.
     */
    public final List<c.d.a.q.h.c_2<Bitmap>> bitmaps = new ArrayList<>();
}
