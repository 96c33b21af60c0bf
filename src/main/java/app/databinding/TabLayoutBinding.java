/*
 * Binding for a layout holding a tab strip and a view pager. It only locates the root and passes
 * the two views to TabPagerBaseBinding, and it has no data expressions. dirtyFlags only ever
 * carries the full-rebind bit, so executeBindings just clears it, and hasPendingBindings turns
 * false after each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.edit.viewmodel.FrameViewModel;
import jp.tasteofjapan.R;

public class TabLayoutBinding extends TabPagerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The pager and the tab views come from their ids into slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(R.id.viewPagerFrame, 1);
        sViewsWithIds.put(R.id.tabDots, 2);
    }

    public final ConstraintLayout root;
    public long dirtyFlags;

    public TabLayoutBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private TabLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TabLayout) bindings[2],
                (ViewPager) bindings[1]);
        dirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Bit 2 is the only bit this class sets, both here and in invalidateAll.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No views depend on data, so a pass consists only of clearing the flags.
        synchronized (this) {
            dirtyFlags = 0L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 returns true after the cast, so a value of another type throws
        // ClassCastException; other ids return false.
        if (4 == variableId) {
            // accepted but not bound by this layout
            FrameViewModel viewModel = (FrameViewModel) variable;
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
