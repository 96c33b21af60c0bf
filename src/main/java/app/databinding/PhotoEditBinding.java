/*
 * Binds the photo edit screen. The first-bind pass, bit 2, attaches one click listener to the
 * layoutRetake view, and a click asks the current view model's navigator to go back. Setting the
 * view model only raises bit 1 and requests a pass that changes no view, since the click handler
 * reads the field when it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;
import app.camera.preview.BaseCameraViewModel;
import app.listener.ClickListener;
import jp.tasteofjapan.R;

public class PhotoEditBinding extends PhotoEditBaseBinding implements ClickListener.ItemClickCallback {

    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    /**
     * Maps untagged view ids to binding slots 2 to 10; slots 0 and 1 are the tagged views, the
     * root layout and the view passed as layoutRetake.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolBar, 2);
        viewIdMap.put(R.id.layoutRetake, 3);
        viewIdMap.put(R.id.tvCancel, 4);
        viewIdMap.put(R.id.layoutEdit, 5);
        viewIdMap.put(R.id.tvDone, 6);
        viewIdMap.put(R.id.imageView, 7);
        viewIdMap.put(R.id.bottomBar, 8);
        viewIdMap.put(R.id.layoutShare, 9);
        viewIdMap.put(R.id.layoutSave, 10);
    }

    public PhotoEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private PhotoEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the layoutRetake parameter, while the view with id layoutRetake, at slot
        // 3, goes to retakeContainer.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (ImageView) bindings[7], (LinearLayout) bindings[5],
                (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[10],
                (LinearLayout) bindings[9], (ConstraintLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        this.layoutRetake.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Handler id 1 comes back to onItemClick, which ignores it because this binding has one
        // listener.
        clickListener = new ClickListener(this, 1);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so bits set by a concurrent setVariable
            // start another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 2) != 0) {
            layoutRetake.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and its value must be a BaseCameraViewModel, or the cast
        // throws.
        if (4 == variableId) {
            viewModel = (BaseCameraViewModel) variable;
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
