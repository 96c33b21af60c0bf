/*
 * Lists IndexParcelable stickers and keeps no selection state. Each bind shows the item and
 * attaches a StickerItemClickListener, which hands that item to onSelect on a tap.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import com.app.core.databinding.ItemStickerBinding;
import app.edit.model.IndexParcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StickerAdapter extends BaseListAdapter {
    /**
     * Called with the tapped sticker. The adapter keeps no record of which sticker was picked and
     * refreshes no rows.
     */
    public final Function1<IndexParcelable, Unit> onSelect;

    public final class StickerViewHolder extends BaseViewHolder {
        /**
         * Gives the click listener access to onSelect through the holder.
         */
        final StickerAdapter adapter = StickerAdapter.this;
        public final ItemStickerBinding binding;

        public StickerViewHolder(ItemStickerBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public StickerAdapter(Function1<? super IndexParcelable, Unit> onSelect) {
        this.onSelect = (Function1<IndexParcelable, Unit>) onSelect;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        IndexParcelable indexParcelable = (IndexParcelable) getItem(i);
        stickerViewHolder.binding.setSticker(indexParcelable);
        // The listener holds the item object, not the position, so a tap reports whatever item was
        // bound at that moment. Rebinding a recycled view replaces the listener with one for the
        // new item.
        stickerViewHolder.binding.stickerImage.setOnClickListener(new StickerItemClickListener(stickerViewHolder, indexParcelable));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemStickerBinding inflate = ItemStickerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new StickerViewHolder(inflate);
    }
}
