/*
 * Abstract binding for a sticker list item. It exposes the sticker image view and a nullable
 * sticker, which subclasses must bind through setSticker.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.edit.model.IndexParcelable;
import jp.tasteofjapan.R;

public abstract class StickerItemBinding extends ViewDataBinding {

    public final ImageView stickerImage;

    @Nullable
    public IndexParcelable sticker;

    public static StickerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates the item_sticker layout with the default binding component; the cast throws if
        // that layout's binding is not a StickerItemBinding.
        return (StickerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sticker, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public StickerItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView stickerImage) {
        super(bindingComponent, root, localFieldCount);
        this.stickerImage = stickerImage;
    }

    public abstract void setSticker(@Nullable IndexParcelable sticker);
}
