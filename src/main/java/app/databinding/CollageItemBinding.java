/*
 * Abstract binding for the collage item layout that exposes its single SquarePuzzleView through
 * two fields holding the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

import jp.tasteofjapan.R;

public abstract class CollageItemBinding extends ViewDataBinding {
    public static CollageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_collage with the default binding component, attaching it to root only when
        // attachToRoot is true.
        return (CollageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_collage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public final SquarePuzzleView collageView;
    /** collageView under the name the collage template adapter reads it by. */
    public final SquarePuzzleView puzzleView;
    /**
     * The one view a subclass passes in is stored in both fields, so either name reaches the same
     * object.
     */
    public CollageItemBinding(Object bindingComponent, View root, int localFieldCount, SquarePuzzleView collageView) {
        super(bindingComponent, root, localFieldCount);
        this.collageView = collageView;
        this.puzzleView = collageView;
    }
}
