/*
 * Gives the sticker item binding a second type name: inflate delegates to StickerItemBinding and
 * narrows the result.
 */
package com.app.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.databinding.StickerItemBinding;

/**
 * The item_sticker binding (StickerItemBinding) under the name the sticker adapter uses.
 */
public abstract class ItemStickerBinding extends StickerItemBinding {
    public static ItemStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Throws ClassCastException unless StickerItemBinding.inflate builds an
        // ItemStickerBinding.
        return (ItemStickerBinding) StickerItemBinding.inflate(inflater, parent, attachToParent);
    }

    public ItemStickerBinding(Object bindingComponent, View root, int localFieldCount, ImageView stickerImage) {
        // stickerImage goes through unchanged as the superclass's one view.
        super(bindingComponent, root, localFieldCount, stickerImage);
    }
}
