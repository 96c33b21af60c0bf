/*
 * Abstract data-binding base for the sticker list screen. It keeps the image and title views that
 * its subclass passes in, and it holds the FrameViewModel that the click handlers act on.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.viewmodel.FrameViewModel;

public abstract class StickerListBaseBinding extends ViewDataBinding {
    public StickerListBaseBinding(Object component, View root, int localFieldCount, ImageView itemImage,
                                   ConstraintLayout layoutHeader, RecyclerView rcSticker,
                                   TextView titleView) {
        super(component, root, localFieldCount);
        this.imageView = itemImage;

        this.titleView = titleView;
    }

    /**
     * Set by StickerListBinding2.setVariable with id 4 and read at click time; may be null.
     */
    public FrameViewModel sticker;

    public final ImageView imageView;

    public final TextView titleView;
}
