/*
 * Lists IndexParcelable frames with the selection held in selectedPosition. FrameItemClickListener
 * only moves the selection and asks for rebinds. onSelect fires from onBindViewHolder whenever the
 * selected row is bound, so the callback follows the bind, not the tap. It can fire again when
 * that row is rebound, for example after scrolling back to it.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import com.app.core.databinding.ItemFrameBinding;
import app.edit.model.IndexParcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FrameAdapter extends BaseListAdapter {
    /**
     * -1 means no frame is selected, so nothing is reported until the first tap.
     */
    public int selectedPosition = -1;
    public final Function2<IndexParcelable, Integer, Unit> onSelect;

    public final class FrameViewHolder extends BaseViewHolder {
        final FrameAdapter adapter = FrameAdapter.this;
        public final ItemFrameBinding binding;

        public FrameViewHolder(ItemFrameBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public FrameAdapter(Function2<? super IndexParcelable, ? super Integer, Unit> onSelect) {
        this.onSelect = (Function2<IndexParcelable, Integer, Unit>) onSelect;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
        IndexParcelable indexParcelable = (IndexParcelable) getItem(i);
        frameViewHolder.binding.setViewModel(indexParcelable);
        FrameAdapter frameAdapter = frameViewHolder.adapter;
        if (frameAdapter.selectedPosition == i) {
            // Reports the item with its position. For example, a tap on row 3 stores 3, and the
            // rebind of row 3 reaches here and passes that item with 3.
            frameAdapter.onSelect.invoke(indexParcelable, Integer.valueOf(i));
        }
        // The listener holds only the position, not the item.
        frameViewHolder.binding.itemImage.setOnClickListener(new FrameItemClickListener(frameViewHolder, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemFrameBinding inflate = ItemFrameBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new FrameViewHolder(inflate);
    }
}
