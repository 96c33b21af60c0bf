package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

import jp.tasteofjapan.R;

public abstract class CollageItemBinding extends ViewDataBinding {
    /**
     * Inflates R.layout.item_collage. The cast throws ClassCastException if the returned binding
     * is not a CollageItemBinding.
     */
    public static CollageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (CollageItemBinding) ViewDataBinding.m(inflater, R.layout.item_collage, root, attachToRoot, g.m.g_2.b);
    }
    public final SquarePuzzleView collageView;
    public CollageItemBinding(Object bindingComponent, View root, int localFieldCount, SquarePuzzleView collageView) {
        super(bindingComponent, root, localFieldCount);
        this.collageView = collageView;
    }
}
