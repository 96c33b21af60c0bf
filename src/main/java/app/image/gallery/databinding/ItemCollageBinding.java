/*
 * Gives the collage item binding a second type name: inflate delegates to CollageItemBinding and
 * narrows the result.
 */
package app.image.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.CollageItemBinding;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

/**
 * The item_collage binding (CollageItemBinding) under the name the collage template adapter uses.
 */
public abstract class ItemCollageBinding extends CollageItemBinding {
    public static ItemCollageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only when the binding that CollageItemBinding.inflate builds is an
        // ItemCollageBinding; otherwise it throws ClassCastException.
        return (ItemCollageBinding) CollageItemBinding.inflate(inflater, root, attachToRoot);
    }

    public ItemCollageBinding(Object bindingComponent, View root, int localFieldCount, SquarePuzzleView collageView) {
        // collageView goes through unchanged as the superclass's one view.
        super(bindingComponent, root, localFieldCount, collageView);
    }
}
