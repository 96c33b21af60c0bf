/*
 * Binds the preview screen. The first-bind pass, bit 2, attaches one click listener to the view
 * held in layoutBack, and a click makes the current view model's navigator go back. Setting the
 * view model raises bit 1 and requests a pass that changes no view, because the click reads the
 * field when it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.asset.list.AssetListViewModel;
import app.base.BaseViewModel;
import app.listener.ClickListener;
import jp.tasteofjapan.R;

public class PreviewBinding extends PreviewBaseBinding implements ClickListener.ItemClickCallback {

    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    /**
     * Maps untagged view ids to slots 2 to 9; slots 0 and 1 are the tagged views, the root layout
     * and the view given as layoutRetake.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolBar, 2);
        viewIdMap.put(R.id.layoutBack, 3);
        viewIdMap.put(R.id.layoutEdit, 4);
        viewIdMap.put(R.id.tvDone, 5);
        viewIdMap.put(R.id.viewPager, 6);
        viewIdMap.put(R.id.bottomBar, 7);
        viewIdMap.put(R.id.layoutShare, 8);
        viewIdMap.put(R.id.layoutSave, 9);
    }

    public PreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private PreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as layoutRetake, which the base stores as layoutBack; the view with id
        // layoutBack sits at slot 3 and is passed as layoutBack.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[1], (LinearLayout) bindings[9], (LinearLayout) bindings[8],
                (ConstraintLayout) bindings[2], (TextView) bindings[5], (ViewPager) bindings[6]);
        this.layoutBack.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so bits set by a concurrent setVariable
        // start another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 2) != 0) {
            layoutBack.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and its value must be an AssetListViewModel, or the cast
        // throws.
        if (4 == variableId) {
            viewModel = (AssetListViewModel) variable;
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int handlerId, View view) {
        // A click before any view model is set does nothing.
        BaseViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.getNavigator().goBack();
        }
    }
}
