/*
 * Gives the frame item binding a second type name: inflate delegates to FrameItemBinding and
 * narrows the result.
 */
package com.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.databinding.FrameItemBinding;

/**
 * The item_frame binding (FrameItemBinding) under the name the frame adapter uses.
 */
public abstract class ItemFrameBinding extends FrameItemBinding {
    public static ItemFrameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException unless FrameItemBinding.inflate builds an ItemFrameBinding.
        return (ItemFrameBinding) FrameItemBinding.inflate(inflater, root, attachToRoot);
    }

    public ItemFrameBinding(Object bindingComponent, View root, int localFieldCount, ImageView rootImage, ImageView itemImage) {
        // Both views are ImageViews, so swapping them would still compile; rootImage goes first.
        super(bindingComponent, root, localFieldCount, rootImage, itemImage);
    }
}
