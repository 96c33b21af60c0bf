/*
 * Binds a gallery cell to an AssetEntity. It loads the asset's file into the image with Glide, and
 * it shows the divider and number only when the asset has a nonzero selection position. setItem
 * stores the asset, marks bit 1 and schedules a rebind; invalidateAll marks bit 2. executeBindings
 * runs its work when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import app.asset.AssetEntity;
import jp.tasteofjapan.R;

public class ItemImageBinding extends ItemGalleryBinding {

    public long dirtyFlags;

    public ItemImageBinding(DataBindingComponent component, View root) {
        // With a null id map, all four slots come from tagged views, and slot 0 is the root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private ItemImageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[1],
                (View) bindings[3],
                (TextView) bindings[2]);
        dirtyFlags = -1L;
        this.root.setTag(null);
        imageView.setTag(null);
        divider.setTag(null);
        titleView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only the full-rebind bit stays set, so the first pass runs with no item: number 0 hides
        // the divider and the number text.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a setItem during binding schedules another pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        AssetEntity asset = item;

        String path = null;
        int number = 0;

        if ((dirty & 3) != 0 && asset != null) {
            number = asset.positionSelect;
            path = asset.path;
        }


        int show = 0;
        if ((dirty & 3) != 0) {
            // Example: positionSelect 3 gives show 1 and then VISIBLE (0), so the divider and the
            // text "3" show. positionSelect 0 hides both, though the text is still set to "0".
            show = number != 0 ? 1 : 0;

            if ((dirty & 3) != 0) {
                dirty |= show != 0 ? 8 : 4;
            }

            show =  show != 0 ? 0 : 8;
        }

        if ((dirty & 3) != 0) {
            // Each pass starts a new Glide request into the same image view; the ic_logo drawable
            // shows while the file loads.
            RequestManager requestManager = Glide.with(imageView.getContext());
            File file = path != null ? new File(path) : null;
            requestManager.asDrawable().load(file).placeholder(R.drawable.ic_logo).into(imageView);
            divider.setVisibility(show);
            titleView.setVisibility(show);
            titleView.setText(String.valueOf(number));
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((AssetEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(AssetEntity item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
}
