/*
 * Binds a check-frame item cell to an IndexParcelable. When the view model is set, or everything
 * is invalidated, executeBindings passes the view model's index to BindingAdapters.setImage on the
 * item image, using 0 when no view model is set. It observes nothing, so onFieldChange never asks
 * for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.edit.model.IndexParcelable;
import com.app.core.databinding.ItemFrameBinding;
import common.binding.BindingAdapters;
import jp.tasteofjapan.R;

public class ItemCheckBinding extends ItemFrameBinding {

    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout checkFrame;

    static {
        final SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // Slot 2 is the imgCheck view; slot 0 is the root frame and slot 1 a tagged image view.
        sparseintarray.put(R.id.imgCheck, 2);
    }

    /**
     * Bit 1 means the view model was set and bit 2 means a full rebind; mask 3 covers both.
     */
    public long dirtyFlags;

    public ItemCheckBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemCheckBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[1]);
        dirtyFlags = -1L;

        itemImage.setTag(null);
        checkFrame = (FrameLayout) bindings[0];
        checkFrame.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only the full-rebind bit stays set, so the first pass sets the image with index 0 until
        // a view model arrives.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        int value = 0;

        long dirty;
        // Snapshot and clear under the lock, so a setViewModel during binding schedules another
        // pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        IndexParcelable viewModel = this.itemViewModel;
        if (((dirty & 3) != 0) && viewModel != null) {
            value = viewModel.index;
        }
        if ((dirty & 3) != 0) {
            BindingAdapters.setImage(itemImage, value);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 goes through setViewModel; any other id is rejected with false.
        if (4 == variableId) {
            setViewModel((IndexParcelable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IndexParcelable viewModel) {
        // The field is written before the dirty bit is set, so the pass this schedules reads the
        // new view model.
        this.itemViewModel = viewModel;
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
