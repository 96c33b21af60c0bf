/*
 * Binds the puzzle item layout, whose one SquarePuzzleView is found by id and handed to the
 * ItemCollageBinding base. No observables or listeners are bound, so executeBindings only clears
 * the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.gallery.databinding.ItemCollageBinding;

import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import jp.tasteofjapan.R;

public class PuzzleItemBinding extends ItemCollageBinding {
    /**
     * Slot 1 holds the puzzle view by id; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.puzzleView, 1);
    }

    public final ConstraintLayout root;

    public PuzzleItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 2-slot array, root and puzzle view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private PuzzleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SquarePuzzleView) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // 0x2 is the only bit set, and executeBindings() clears it with nothing to apply.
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                PuzzleLayout puzzle = (PuzzleLayout) variable;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Starts all ones; the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
