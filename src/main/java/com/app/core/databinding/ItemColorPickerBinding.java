/*
 * Gives the colour picker item binding a second type name: inflate delegates to
 * ColorPickerItemBinding and narrows the result, and the constructor forwards colorView.
 */
package com.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ColorPickerItemBinding;

/**
 * The item_color_picker binding (ColorPickerItemBinding) under the name the colour adapter uses.
 */
public abstract class ItemColorPickerBinding extends ColorPickerItemBinding {
    public static ItemColorPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException unless ColorPickerItemBinding.inflate builds an
        // ItemColorPickerBinding.
        return (ItemColorPickerBinding) ColorPickerItemBinding.inflate(inflater, root, attachToRoot);
    }

    public ItemColorPickerBinding(Object bindingComponent, View root, int localFieldCount, View colorView) {
        super(bindingComponent, root, localFieldCount, colorView);
    }
}
