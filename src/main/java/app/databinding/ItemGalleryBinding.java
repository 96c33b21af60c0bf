/*
 * Abstract data-binding type for the item_gallery cell. inflate builds the binding for that layout
 * with the default component. The constructor stores the cell container under both root and
 * assetEntityItem, along with the image, divider and number text views. Subclasses bind an
 * AssetEntity through setItem.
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

import app.asset.AssetEntity;
import jp.tasteofjapan.R;

public abstract class ItemGalleryBinding extends ViewDataBinding {

    /**
     * Same view object as assetEntityItem.
     */
    public final ConstraintLayout root;
    /** The cell under the name AssetListAdapter uses. */
    public final ConstraintLayout assetEntityItem;
    public final ImageView imageView;
    public final View divider;
    public final TextView titleView;

    /**
     * Current asset, written by the subclass's setItem; read at bind time and may be null.
     */
    public AssetEntity item;

    public static ItemGalleryBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ItemGalleryBinding(Object component, View root, int localFieldCount,
                                 ConstraintLayout cell, ImageView itemImage, View divider, TextView txtNumber) {
        super(component, root, localFieldCount);
        this.root = cell;
        this.assetEntityItem = cell;
        this.imageView = itemImage;
        this.divider = divider;
        this.titleView = txtNumber;
    }

    public abstract void setItem(AssetEntity item);
}
