/*
 * Base binding for one frame list item. inflate builds it from the item_frame layout with the
 * default binding component, the constructor keeps the item image view, and subclasses implement
 * setViewModel to bind an IndexParcelable.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.tasteofjapan.R;

import app.edit.model.IndexParcelable;

public abstract class FrameItemBinding extends ViewDataBinding {

    public static FrameItemBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // The cast holds only if item_frame generates a subclass of this class. With attachToRoot
        // false, adding the view to root is left to the caller, as with LayoutInflater.
        return (FrameItemBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.item_frame, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public FrameItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView rootImage, ImageView itemImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
    }

    public final ImageView itemImage;

    public IndexParcelable itemViewModel;

    public abstract void setViewModel(IndexParcelable ItemViewModel);

}
