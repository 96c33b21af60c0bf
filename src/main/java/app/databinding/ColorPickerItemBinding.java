/*
 * Abstract binding for the color picker item layout, exposing its color view and a TextFontItem
 * model that subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.edit.model.TextFontItem;

import jp.tasteofjapan.R;

public abstract class ColorPickerItemBinding extends ViewDataBinding {
    public static ColorPickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_color_picker with the default binding component.
        return (ColorPickerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_color_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Model slot left for subclasses to fill; this class never writes it.
     */
    public TextFontItem viewModel;
    public final View colorView;
    /**
     * Only colorView is stored here; localFieldCount goes on to ViewDataBinding.
     */
    public ColorPickerItemBinding(Object bindingComponent, View root, int localFieldCount, View colorView) {
        super(bindingComponent, root, localFieldCount);
        this.colorView = colorView;
    }
    public abstract void setColorItem(TextFontItem viewModel);

    /** The same setter under the name ItemBinding implements it by; setColorItem hands on to it. */
    public abstract void setViewModel(TextFontItem viewModel);
}
