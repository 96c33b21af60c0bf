/*
 * Wires the collage editor's save and share layouts to the view model. Each layout gets a
 * ClickListener carrying an id, 1 for save and 2 for share, which calls back into onItemClick;
 * both ids send the view model's navigator home with a null argument. Bit 0x2 of dirtyFlags, set
 * by the constructor and invalidateAll, makes executeBindings attach the listeners. setVariable
 * with id 4 stores a CollageModel and raises bit 0x1, which executeBindings ignores.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.BaseViewModel;
import app.listener.ClickListener;
import app.collage.edit.CollageModel;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

import jp.tasteofjapan.R;

public class EditorBindingImpl extends EditorBinding implements ClickListener.ItemClickCallback {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks listeners to attach; the initial -1 is
     * replaced in the constructor.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener shareListener;
    public final View.OnClickListener saveListener;

    static {
        // Slots 1 and 2, saveLayout and shareLayout, are not listed here; slot 0 is the root.
        VIEW_IDS.put(R.id.toolBar, 3);
        VIEW_IDS.put(R.id.layoutEdit, 4);
        VIEW_IDS.put(R.id.tvDone, 5);
        VIEW_IDS.put(R.id.puzzleView, 6);
        VIEW_IDS.put(R.id.bottomBar, 7);
        VIEW_IDS.put(R.id.layoutShare, 8);
        VIEW_IDS.put(R.id.layoutSave, 9);
    }

    @Override
    public final void onItemClick(int id, View view) {
        // A null view model makes either click a no-op. The view model is read at click time, so a
        // later setVariable takes effect without rebinding.
        switch(id) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                BaseViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getNavigator().navigateHome(null);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                BaseViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getNavigator().navigateHome(null);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a bit raised while bindings run
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 does work here; a view model change alone, bit 0x1, attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
        this.saveLayout.setOnClickListener(this.saveListener);
        this.shareLayout.setOnClickListener(this.shareListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the flags untouched. A non-CollageModel value for
        // id 4 throws ClassCastException before the flags change.
        if (4 == variableId) {
            this.viewModel = (CollageModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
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
    
	public EditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private EditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes saveLayout and bindings[2] becomes shareLayout; the other slots go
        // to constructor parameters that EditorBinding does not keep.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (SquarePuzzleView) bindings[6], (ConstraintLayout) bindings[3], (TextView) bindings[5]);
            
            this.saveLayout.setTag(null);
            this.shareLayout.setTag(null);
            this.rootLayout = ((ConstraintLayout) bindings[0]);
            this.rootLayout.setTag(null);
        setRootTag(root);
                // Both listeners are assigned before dirtyFlags gets 0x2, so executeBindings() finds them set
                // when it applies that bit.
                this.shareListener = new ClickListener(this, 2);
                this.saveListener = new ClickListener(this, 1);
            synchronized(this) {
                    this.dirtyFlags = 0x2L;
            }
                requestRebind();
    }
}
