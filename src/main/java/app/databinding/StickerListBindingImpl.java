/*
 * Concrete binding for the sticker list layout, which holds one RecyclerView at slot 1 and the
 * root at slot 0. No data is bound: executeBindings only clears the flags, and setVariable checks
 * the type of variable 4 without storing it. The constructor and invalidateAll set bit 0x2 and
 * request a rebind, so hasPendingBindings is true until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.viewmodel.TextViewModel;

import jp.tasteofjapan.R;

public class StickerListBindingImpl extends StickerListBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.rcSticker, 1);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 with a non-TextViewModel value throws ClassCastException, while null passes and
        // returns true. Any other id returns false.
        if (4 == variableId) {
            // the variable is only type-checked, nothing is bound to it
            TextViewModel viewModel = (TextViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
	public StickerListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the sticker RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private StickerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView goes to StickerListBinding, which does not keep it.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
            
            this.rootLayout = ((ConstraintLayout) bindings[0]);
            this.rootLayout.setTag(null);
        setRootTag(root);
            synchronized(this) {
                    this.dirtyFlags = 0x2L;
            }
                requestRebind();
    }
}
