/*
 * Binds a sticker item. setSticker stores the sticker, raises bit 1 and requests a rebind, and the
 * next executeBindings pass hands the sticker's index to ExtensionsKt.setImage for the image view.
 * Bit 2 is the first-bind bit set by the constructor and invalidateAll; either bit triggers the
 * image update.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.edit.model.IndexParcelable;
import app.util.ExtensionsKt;
import com.app.core.databinding.ItemStickerBinding;

public class StickerItemBindingImpl extends ItemStickerBinding {

    public final ConstraintLayout container;
    public long dirtyFlags = -1L;

    public StickerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are two bound views, slot 0 the container and slot 1 the image; no id map is
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private StickerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        stickerImage.setTag(null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);

        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setSticker during the pass
            // starts another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final IndexParcelable sticker = this.sticker;

        int imageVisibility = 0;

        if ((dirtyFlags & 3) != 0) {
            // With no sticker the value stays 0 and setImage is still called with 0; a sticker
            // with index 5 passes 5.
            imageVisibility = sticker != null ? sticker.index : imageVisibility;
        }

        if ((dirtyFlags & 3) != 0) {
            ExtensionsKt.setImage(stickerImage, imageVisibility);
        }
    }

    @Override
    public void setSticker(@Nullable IndexParcelable sticker) {
        this.sticker = sticker;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // Id 4 is the only accepted variable and goes through setSticker, so both paths raise
            // the same dirty bit.
            setSticker((IndexParcelable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
