package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.web.info.WebInfoViewModel;

import com.eltarix.imageapp.widget.ImageAppWebview;

import jp.tasteofjapan.R;

/**
 * Binding for the web info layout. Its one child, the ImageAppWebview at index 1, is passed up,
 * and nothing is bound to it here.
 */
public class WebInfoBinding extends WebviewBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wvWebInformation, 1);
    }

    public final ConstraintLayout root;

    public WebInfoBinding(g.m.f_2 bindingComponent, View root) {
        // 2 covers the root at index 0 and the web view at index 1.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 2, sViewsWithIds));
    }
    private WebInfoBinding(g.m.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageAppWebview) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(g.m.m.a.dataBinding, this);
        synchronized(this) {
            // 0x2 is the only bit this class sets, and h() just clears it.
            mDirtyFlags = 0x2L;
        }
        v();
    }
    @Override
    public boolean q(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void h() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean y(int variableId, Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                WebInfoViewModel viewModel = (WebInfoViewModel) variable;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * All bits are set until the constructor body replaces them with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
