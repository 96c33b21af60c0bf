/*
 * Concrete binding for a layout with a ViewPager at slot 1, a TabLayout at slot 2 and the root at
 * slot 0. It binds no data: executeBindings only clears the flags, and setVariable checks the type
 * of variable 4 without storing it. The constructor and invalidateAll set bit 0x2 and request a
 * rebind, leaving hasPendingBindings true until executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.edit.viewmodel.TextViewModel;

import com.google.android.material.tabs.TabLayout;

import jp.tasteofjapan.R;

public class TabsBindingImpl extends TabsBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.viewPagerSticker, 1);
        VIEW_IDS.put(R.id.tabDots, 2);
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
    
	public TabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the pager and the tab dots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private TabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the tab layout first, so slot 2 is passed before slot 1;
        // TabsBinding keeps neither.
        super(bindingComponent, root, 0, (TabLayout) bindings[2], (ViewPager) bindings[1]);
            
            this.rootLayout = ((ConstraintLayout) bindings[0]);
            this.rootLayout.setTag(null);
        setRootTag(root);
            synchronized(this) {
                    this.dirtyFlags = 0x2L;
            }
                requestRebind();
    }
}
