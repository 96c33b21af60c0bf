/*
 * Wires the sticker list header to a FrameViewModel: a click on the image view calls apply, and a
 * click on the title calls goBack. Each of the two ClickListener instances is built with this
 * binding as its callback and an id matching a position that onItemClick handles. Setting the view
 * model only stores it and marks bit 1. The listeners are attached when bit 2, the full-rebind
 * bit, is set by construction or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.viewmodel.BaseEditViewModel;
import app.edit.viewmodel.FrameViewModel;
import app.listener.ClickListener;
import jp.tasteofjapan.R;

public class StickerListBinding2 extends StickerListBaseBinding implements ClickListener.ItemClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // Slots 3 and 4 come from these ids; slot 1 is the tagged title, slot 2 the tagged image
        // and slot 0 the root.
        sparseintarray.put(R.id.layoutHeader, 3);
        sViewsWithIds.put(R.id.rcSticker, 4);
    }

    public final ConstraintLayout root;

    /**
     * Built once in the constructor with ids 2 and 1, the position values that onItemClick maps to
     * apply and goBack.
     */
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener1;

    /**
     * Bit 1 means the view model was set and bit 2 means a full rebind.
     */
    public long dirtyFlags;

    public StickerListBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private StickerListBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[3] ,
                (RecyclerView) bindings[4] ,
                (TextView) bindings[1]);
        dirtyFlags = -1L;
        imageView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener2 = new ClickListener(this, 2);
        clickListener1 = new ClickListener(this, 1);
        synchronized (this) {
            // Only bit 2 stays set, so the first pass attaches both click listeners.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            sticker = (FrameViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View item) {
        // The view model is read at click time, so one set later is used without rebinding, and a
        // click with none set does nothing.
        BaseEditViewModel viewModel = sticker;
        if (position == 2) {
            if (viewModel != null) {
                viewModel.apply();
            }
        } else if (position == 1) {
            if (viewModel != null) {
                viewModel.goBack();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        // Bit 1 alone changes nothing here: the listeners are final and read the view model only
        // when clicked.
        if ((dirty & 2L) != 0) {
            imageView.setOnClickListener(clickListener2);
            titleView.setOnClickListener(clickListener1);
        }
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
