/*
 * Concrete binding for the dialog layout that locates its views by id, hands them to DialogBinding
 * and binds no data. mapBindings fills a seven-slot array with the root at slot 0 and the table's
 * views at slots 1 to 6. The constructor and invalidateAll set dirtyFlags to 1 and request a
 * rebind. executeBindings only clears the flags, so hasPendingBindings is true just between those
 * calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.tasteofjapan.R;

public class DialogBindingImpl extends DialogBinding {
    /**
     * Maps each layout view id to its slot in the array that mapBindings returns.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.message, 2);
        VIEW_IDS.put(R.id.viewLine, 3);
        VIEW_IDS.put(R.id.leftButton, 4);
        VIEW_IDS.put(R.id.viewLineButton, 5);
        VIEW_IDS.put(R.id.rightButton, 6);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set, known or not, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
	public DialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the viewLineButton view, becomes the divider. Slot 3, viewLine, is passed but
        // dropped by DialogBinding.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1], (View) bindings[3], (View) bindings[5]);
            
            this.rootLayout = ((ConstraintLayout) bindings[0]);
            this.rootLayout.setTag(null);
        setRootTag(root);
            synchronized(this) {
                    this.dirtyFlags = 0x1L;
            }
                requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
