package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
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
    public void h() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean l() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean y(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 must hold a TextViewModel or null, else ClassCastException; other ids return false.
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
    public boolean q(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
	public StickerListBindingImpl(g.m.f_2 bindingComponent, View root) {
        // 2 covers slot 0 for the root and slot 1 for rcSticker.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 2, VIEW_IDS));
    }

    private StickerListBindingImpl(g.m.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
            
            this.rootLayout = ((ConstraintLayout) bindings[0]);
            this.rootLayout.setTag(null);
        root.setTag(g.m.m.a.dataBinding, this);
            synchronized(this) {
                    this.dirtyFlags = 0x2L;
            }
                v();
    }
}
