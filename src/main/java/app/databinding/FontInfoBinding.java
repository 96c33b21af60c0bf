/*
 * Binds a font list item. setFont or setVariable stores the item, raises bit 1 and requests a
 * rebind. The next executeBindings pass shows the font's name in two text views, draws one of them
 * in the font's typeface and shows the icon only for bold fonts.
 */
package app.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.edit.model.TextFontItem;

public class FontInfoBinding extends ItemSelectFontBinding {

    /**
     * Bit 1 means the font changed and bit 2 means everything must be rebound; the constructor and
     * invalidateAll set it to 2.
     */
    public long dirtyFlags = -1L;
    public final TextView titleView;

    public FontInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private FontInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 0 and 1 go to the base constructor; slot 2 is kept here as titleView.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        icon.setTag(null);
        fontLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        nameView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setFont that arrives during
            // the pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final TextFontItem font = this.font;
        Typeface typeFace = null;
        String fontName = null;
        boolean fontBold = false;

        if ((dirtyFlags & 3) != 0) {
            // A null font leaves the name and typeface null and bold false, which hides the icon.
            if (font != null) {
                fontName = font.typefaceName;
                typeFace = font.typeface;
                fontBold = font.bold;
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= fontBold ? 8L : 4L;
            }

            int fontVisibility = fontBold ? View.VISIBLE : View.GONE;

            this.icon.setVisibility(fontVisibility);
            // Both text views get the same name; only titleView is drawn in the font's typeface.
            TextViewBindingAdapter.setText(titleView, fontName);
            titleView.setTypeface(typeFace);
            TextViewBindingAdapter.setText(nameView, fontName);
        }
    }

    @Override
    public void setFont(@Nullable TextFontItem font) {
        this.font = font;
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted; any other id returns false.
        if (4 == variableId) {
            setFont((TextFontItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
