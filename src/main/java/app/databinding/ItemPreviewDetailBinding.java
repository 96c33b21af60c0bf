/*
 * Binds a preview cell's title text to the label of a ColorFilterItem; the thumbnail and check
 * images are only located, not bound. setPreview stores the item, sets bit 1 and schedules a
 * rebind, while invalidateAll sets bit 2. executeBindings writes the label whenever either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.edit.model.ColorFilterItem;
import jp.tasteofjapan.R;

public class ItemPreviewDetailBinding extends ItemPreviewBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two images come from their ids into slots 2 and 3; slot 1 is the tagged title text
        // and slot 0 the root.
        sViewsWithIds.put(R.id.imgPreview, 2);
        sViewsWithIds.put(R.id.imgCheck, 3);
    }

    public long dirtyFlags;
    public final TextView titleView;

    public ItemPreviewDetailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ItemPreviewDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (LinearLayout) bindings[0]);
        dirtyFlags = -1L;

        this.root.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only the full-rebind bit stays set, so the first pass clears the title before any item
        // is set.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a setPreview during binding schedules another
        // pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        ColorFilterItem preview = this.preview;

        String title = null;
        // A null item or a null label leaves title null, and TextView.setText(null) shows an empty
        // title.
        if ((dirty & 3) != 0 && preview != null) {
            title = preview.label;
        }
        if ((dirty & 3) != 0) {
            titleView.setText(title);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setPreview((ColorFilterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPreview(ColorFilterItem preview) {
        this.preview = preview;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
}
