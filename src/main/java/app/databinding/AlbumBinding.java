/*
 * Binds the album layout to a GalleryViewModel: the view model's isCollageMode flag decides which
 * one of the back button and the header title is visible. Three kinds of change each set a bit in
 * dirtyFlags and request a rebind: setVariable with id 4, a change of the observed isCollageMode,
 * and invalidateAll or construction. executeBindings then takes and clears those bits under the
 * lock and applies the visibilities when any of the three is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.list.GalleryViewModel;
import jp.tasteofjapan.R;

public class AlbumBinding extends AlbumBaseBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns; for example the view
     * with id btnBack lands in slot 4. Slots 1 and 2 hold tagged views and slot 0 the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.layoutHeader, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.rcvAlbum, 6);
    }

    public final ConstraintLayout root;

    /**
     * Bit 1 means isCollageMode changed, bit 2 means the selection variable was set, and bit 4
     * means a full rebind. Mask 7 covers all three.
     */
    public long dirtyFlags;

    public AlbumBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private AlbumBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1,
                (TextView) bindings[4],
                (ImageButton) bindings[2],
                (TextView) bindings[1],
                (ConstraintLayout) bindings[3],
                (RecyclerView) bindings[6],
                (TextView) bindings[5]);
        dirtyFlags = -1L;
        backButton.setTag(null);
        headerTitle.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only the full-rebind bit stays set, so the first executeBindings applies the initial
        // visibility even before any view model is set.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Taking and clearing the flags together under the lock means a change that arrives during
        // binding sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        GalleryViewModel selection = this.selection;
        ObservableBoolean isCollageMode = null;
        boolean isPhoto = false;
        int back = 8, title = 0;
        if ((dirty & 7L) != 0) {
            if (selection != null) {
                isCollageMode = selection.isCollageMode;
            }
            // Registers the observable in local field slot 0, the one slot declared in the
            // constructor, so its later changes come back through onFieldChange.
            updateRegistration(0, isCollageMode);
            if (isCollageMode != null) {
                isPhoto = isCollageMode.get();
            }
            // Worked case: collage mode on gives back GONE (8) and title VISIBLE (0). With no view
            // model or no flag, isPhoto stays false, so the back button shows and the title hides.
            back = isPhoto ? 8 : 0;
            title = isPhoto ? 0 : 8;

            if ((dirty & 7L) != 0) {
                dirty |= isPhoto ? 16 : 8;
            }
            if ((dirty & 7L) != 0) {
                dirty |= isPhoto ? 64 : 32;
            }
        }

        if ((dirty & 7L) != 0) {
            backButton.setVisibility(back);
            headerTitle.setVisibility(title);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectionIsCollageMode((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSelectionIsCollageMode(ObservableBoolean selectionIsCollageMode, int fieldId) {
        // Only field id 0 marks bit 1 and returns true, which lets the binding schedule a rebind
        // that reads the new value.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            selection = (GalleryViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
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
            dirtyFlags = 4L;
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
}
