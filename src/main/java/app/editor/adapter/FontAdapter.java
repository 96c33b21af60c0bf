/*
 * Lists TextFontItem fonts with one selected row, held in selectedPosition. FontItemClickListener
 * changes the selection on a tap and reports the pick through onSelect. Each bind flags whether
 * its item is the selected one.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.databinding.ItemSelectFontBinding;
import app.edit.model.TextFontItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FontAdapter extends BaseListAdapter {
    /**
     * Starts at 0, so the first font counts as selected before any tap.
     */
    public int selectedPosition;
    public final Function1<TextFontItem, Unit> onSelect;

    public final class FontViewHolder extends BaseViewHolder {
        /**
         * Lets the click listener reach this adapter's selection and callback from the holder.
         */
        final FontAdapter adapter = FontAdapter.this;
        public final ItemSelectFontBinding binding;

        public FontViewHolder(ItemSelectFontBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public FontAdapter(Function1<? super TextFontItem, Unit> onSelect) {
        this.onSelect = (Function1<TextFontItem, Unit>) onSelect;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FontViewHolder fontViewHolder = (FontViewHolder) viewHolder;
        // The holder's adapter is this same instance, so this reads from this adapter's list.
        TextFontItem textFontItem = (TextFontItem) fontViewHolder.adapter.getItem(i);
        fontViewHolder.binding.setFont(textFontItem);
        if (textFontItem != null) {
            // Reset on every bind, so after both changed rows rebind, only the item at
            // selectedPosition stays bold. A null item is skipped.
            textFontItem.bold = fontViewHolder.adapter.selectedPosition == i;
        }
        // A fresh listener holds this row's item and position, replacing the one from any earlier
        // bind of a recycled view.
        fontViewHolder.binding.layoutFont.setOnClickListener(new FontItemClickListener(fontViewHolder, textFontItem, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemSelectFontBinding inflate = ItemSelectFontBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new FontViewHolder(inflate);
    }
}
