/*
 * Binds the web info layout, whose one ImageAppWebview is found by id and passed to the
 * WebviewBinding base. No observables or listeners are bound, so executeBindings only clears the
 * dirty bits, and hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.web.info.WebInfoViewModel;

import com.eltarix.imageapp.widget.ImageAppWebview;

import jp.tasteofjapan.R;

public class WebInfoBinding extends WebviewBinding {
    /**
     * Slot 1 holds the web view by id; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wvWebInformation, 1);
    }

    public final ConstraintLayout root;

    public WebInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 2-slot array, root and web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private WebInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageAppWebview) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // 0x2 is the only bit this class sets, and executeBindings() just clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                WebInfoViewModel viewModel = (WebInfoViewModel) variable;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Starts all ones; the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
