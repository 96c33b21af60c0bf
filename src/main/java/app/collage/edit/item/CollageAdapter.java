package app.collage.edit.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.image.gallery.databinding.ItemCollageBinding;
import app.databinding.PuzzleItemBinding;

import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import i.o.c.h_2;

/**
 * Shows each item of type d as a preview cell and reports taps on a cell to the listener.
 */
public final class CollageAdapter extends BaseListAdapter {
    public final class CollageViewHolder extends BaseViewHolder {
        public final ItemCollageBinding binding;

        public CollageViewHolder(ItemCollageBinding itemCollageBinding) {
            super(itemCollageBinding);
            binding = itemCollageBinding;
        }
    }


    /**
     * The click callback receives the tapped item. It is stored with an unchecked cast to l<d,
     * i_2>.
     */
    public CollageAdapter(Function1<? super PuzzleLayout, Unit> onLayoutClick) {
        listener = (Function1<PuzzleLayout, Unit>) onLayoutClick;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            // attachToParent is false because RecyclerView attaches the row itself. Passing the
            // parent still lets its layout params apply.
            ItemCollageBinding inflate = ItemCollageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            h_2.b(inflate, "ItemCollageBinding.infla\u2026      false\n            )");
            return new CollageViewHolder(inflate);
        }
        // A null parent fails here under the name "parent" rather than inside inflate.
        h_2.g("parent");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder == null) {
            h_2.g("holder");
            throw null;
        }
        PuzzleLayout item = (PuzzleLayout) getItem(position);
        ItemCollageBinding collageItemBinding = ((CollageViewHolder) holder).binding;
        if ((PuzzleItemBinding) collageItemBinding == null) {
            throw null;
        }
        PuzzleView puzzleView = collageItemBinding.puzzleView;
        h_2.b(puzzleView, "binding.puzzleView");
        // Lines are drawn and touch is off, so the cell stays a static preview and the whole view
        // takes the click.
        puzzleView.setNeedDrawLine(true);
        PuzzleView puzzleView2 = ((CollageViewHolder) holder).binding.puzzleView;
        h_2.b(puzzleView2, "binding.puzzleView");
        puzzleView2.setNeedDrawOuterLine(true);
        PuzzleView puzzleView3 = ((CollageViewHolder) holder).binding.puzzleView;
        h_2.b(puzzleView3, "binding.puzzleView");
        puzzleView3.setTouchEnable(false);
        ((CollageViewHolder) holder).binding.puzzleView.setPuzzleLayout(item);
        ((CollageViewHolder) holder).binding.puzzleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.invoke(item);
            }
        });

    }

    public final Function1<PuzzleLayout, Unit> listener;

}
