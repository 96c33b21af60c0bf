/*
 * Abstract data-binding type for the item_preview cell. inflate builds the binding for that layout
 * with the default component. The constructor keeps the thumbnail image, the check image and the
 * cell layout, each under two field names. Subclasses bind a ColorFilterItem through setPreview.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.edit.model.ColorFilterItem;
import jp.tasteofjapan.R;

public abstract class ItemPreviewBinding extends ViewDataBinding {

    /**
     * Same object as imgPreview; likewise checkIcon is imgCheck and root is layoutItem.
     */
    public final ImageView thumbnail;

    public final ImageView checkIcon;
    
    public final LinearLayout root;

    /** The same views under the names PreviewAdapter uses. */
    public final ImageView imgPreview;
    public final ImageView imgCheck;
    public final LinearLayout layoutItem;

    /**
     * Current item, written by the subclass's setPreview; may be null.
     */
    public ColorFilterItem preview;

    public static ItemPreviewBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ItemPreviewBinding(Object component, View root, int localFieldCount,
                                 ImageView thumbnail, ImageView check, LinearLayout cell) {
        super(component, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.checkIcon = check;
        this.root = cell;
        this.imgPreview = thumbnail;
        this.imgCheck = check;
        this.layoutItem = cell;
    }

    public abstract void setPreview(ColorFilterItem preview);
}
