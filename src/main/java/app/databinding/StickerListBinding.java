/*
 * Abstract data-binding base for the sticker list layout; it is handed a RecyclerView but keeps no
 * view field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickerListBinding extends ViewDataBinding {
    public StickerListBinding(Object obj, View view, int i2, RecyclerView recyclerView) {
        super(obj, view, i2);
    }
}
