/*
 * Abstract data-binding type for the item_select_font cell. inflate builds the binding for that
 * layout with the default component. The constructor keeps the icon, the name text and the cell
 * container, which it stores under three field names. Subclasses bind a TextFontItem through
 * setFont.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.edit.model.TextFontItem;
import jp.tasteofjapan.R;

public abstract class ItemSelectFontBinding extends ViewDataBinding {

    public final ImageView icon;
    /**
     * Same view object as layoutFont and fontLayout.
     */
    public final ConstraintLayout root;
    public final TextView nameView;
    /** The cell under the names FontAdapter and FontInfoBinding use. */
    public final ConstraintLayout layoutFont;
    public final ConstraintLayout fontLayout;

    /**
     * Current font item, written by the subclass's setFont; may be null.
     */
    public TextFontItem font;

    public static ItemSelectFontBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_select_font, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ItemSelectFontBinding(Object component, View root, int localFieldCount, ImageView icon,
                                    ConstraintLayout cell, TextView txtName) {
        super(component, root, localFieldCount);
        this.icon = icon;
        this.root = cell;
        this.nameView = txtName;
        this.layoutFont = cell;
        this.fontLayout = cell;
    }

    public abstract void setFont(TextFontItem font);
}
