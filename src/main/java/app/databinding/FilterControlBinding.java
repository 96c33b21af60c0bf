/*
 * Binds the filter control panel to a FilterViewModel by observing its current tool and its map of
 * per-tool adjustment values. The control layout shows only for the FILTERS tool and the seek bar
 * otherwise; the seek bar's progress comes from the map. Two click listeners lead the apply and
 * back buttons into onItemClick, which calls apply or goBack on the view model. setVariable, the
 * two observables and invalidateAll each set a bit in dirtyFlags, and executeBindings uses all
 * pending bits in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashMap;

import app.editor.touch.EditTool2;
import app.edit.viewmodel.BaseEditViewModel;
import app.edit.viewmodel.FilterViewModel;
import app.listener.ClickListener;
import jp.tasteofjapan.R;

public class FilterControlBinding extends FilterControlBaseBinding implements ClickListener.ItemClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // Slots 5 to 7 come from these ids; slots 1 to 4 are tagged views and slot 0 is the root.
        sparseintarray.put(R.id.layoutHeader, 5);
        sViewsWithIds.put(R.id.layoutControl, 6);
        sViewsWithIds.put(R.id.bottom_filter, 7);
    }

    public final ConstraintLayout layoutRoot;

    /**
     * Created with ids 2 and 1, matching the position values that onItemClick checks for apply and
     * goBack.
     */
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener1;

    /**
     * Bit 1 means the tool changed, bit 2 means the value map changed, bit 16 means the view model
     * was set, and bit 32 means a full rebind.
     */
    public long dirtyFlags;

    public FilterControlBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private FilterControlBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 2,
                (BottomNavigationView) bindings[7],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[5],
                (RecyclerView) bindings[3],
                (SeekBar) bindings[4],
                (TextView) bindings[1]);
        dirtyFlags = -1L;
        applyButton.setTag(null);
        layoutRoot = (ConstraintLayout) bindings[0];
        layoutRoot.setTag(null);
        controlLayout.setTag(null);
        intensitySeekBar.setTag(null);
        backButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        clickListener2 = new ClickListener(this, 2);
        clickListener1 = new ClickListener(this, 1);
        synchronized (this) {
            // Only the full-rebind bit stays set, so the first pass also attaches the click
            // listeners.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        int emptyVisibility = 0;
        int controlVisibility = 0;

        long dirty = -1;
        // Snapshot and clear under the lock, so changes that arrive mid-pass set new bits for the
        // next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        EditTool2 tool = null;
        HashMap<EditTool2, Integer> map = null;

        ObservableField<EditTool2> toolValue = null;
        ObservableField<HashMap<EditTool2, Integer>> mapValue = null;

        // Mask 51 is 1, 2, 16 and 32: any change that can affect the tool or the map re-reads both
        // observables.
        if ((dirty & 51) != 0) {
            if (viewModel != null) {
                toolValue = viewModel.currentTool;
                mapValue = viewModel.adjustValuesHolder;
            }
            // Registration is redone on each relevant pass, so after the view model is replaced,
            // change notices come from its observables in slots 0 and 1.
            updateRegistration(0, toolValue);
            updateRegistration(1, mapValue);

            if (toolValue != null) {
                tool = toolValue.get();
            }
            if (mapValue != null) {
                map = mapValue.get();
            }
        }

        boolean isTool = false, isTool1 = false;
        // Mask 49 leaves out bit 2, because the visibilities depend only on the tool; a change in
        // the value map alone skips this block.
        if ((dirty & 49) != 0) {
            isTool = tool == EditTool2.FILTERS;
            isTool1 = tool != EditTool2.FILTERS;

            if ((dirty & 49) != 0) {
                dirty |= isTool ? 512 : 256;
            }
            if ((dirty & 49) != 0) {
                dirty |= isTool1 ? 128 : 64;
            }

            // Example: tool FILTERS shows controlLayout (0) and hides the seek bar (8). Any other
            // tool, null included, does the reverse.
            controlVisibility = isTool ? 0 : 8;
            emptyVisibility = isTool1 ? 0 : 8;
        }

        // Only a full rebind, from construction or invalidateAll, sets bit 32. The listeners are
        // final and do not depend on data, so other changes do not reattach them.
        if ((dirty & 32) != 0) {
            applyButton.setOnClickListener(clickListener2);
            backButton.setOnClickListener(clickListener1);
        }

        if ((dirty & 49) != 0) {
            controlLayout.setVisibility(controlVisibility);
            intensitySeekBar.setVisibility(emptyVisibility);
        }
        // Example: with the map holding FILTERS mapped to 30 and tool FILTERS, the seek bar shows
        // 30; for a tool absent from the map it shows 50.
        if ((dirty & 51) != 0) {
            // 50 when no value is stored for the current tool
            // (or there is no map)
            Integer progress = map != null ? map.get(tool) : null;
            intensitySeekBar.setProgress(progress != null ? progress.intValue() : 50);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrentTool((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelAdjustValuesHolder((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCurrentTool(ObservableField<EditTool2> viewModelCurrentTool, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAdjustValuesHolder(ObservableField<HashMap<EditTool2, Integer>> viewModelAdjustValuesHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 5 and 2 return true without storing anything. Id 4 stores the view model, marks bit
        // 16 and schedules a rebind. Any other id returns false.
        if (5 == variableId) {
            // accepted but not bound by this layout
            View view = (View) variable;
        } else if (2 == variableId) {
            // accepted but not bound by this layout
            EditTool2 filter = (EditTool2) variable;
        } else if (4 == variableId) {
            viewModel = (FilterViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View item) {
        // The view model is read at click time, so a click acts on the latest one set and does
        // nothing when none is set.
        BaseEditViewModel viewModel = this.viewModel;
        if (position == 2) {
            if (viewModel != null) {
                viewModel.apply();
            }
        } else if (position == 1) {
            if (viewModel != null) {
                viewModel.goBack();
            }
        }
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
}
