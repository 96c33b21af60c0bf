/*
 * Shows a list of TextFontItem color swatches with one selected row, held in selectedPosition.
 * ColorItemClickListener moves that selection on a tap and reports the pick through onSelect. Each
 * bind marks whether its item is the selected one and paints the swatch.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import com.app.core.databinding.ItemColorPickerBinding;
import app.edit.model.TextFontItem;

import jp.tasteofjapan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorAdapter extends BaseListAdapter {
    /**
     * Starts at 0, so the first swatch counts as selected before any tap.
     */
    public int selectedPosition;
    public final Function1<TextFontItem, Unit> onSelect;

    public final class ColorViewHolder extends BaseViewHolder {
        /**
         * Lets the click listener reach this adapter's selection and callback from the holder.
         */
        final ColorAdapter adapter = ColorAdapter.this;
        public final ItemColorPickerBinding binding;

        public ColorViewHolder(ItemColorPickerBinding binding) {
            super(binding);
            this.binding = binding;
        }
    }

    public ColorAdapter(Function1<? super TextFontItem, Unit> onSelect) {
        this.onSelect = (Function1<TextFontItem, Unit>) onSelect;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        TextFontItem textFontItem = (TextFontItem) getItem(i);
        colorViewHolder.binding.setColorItem(textFontItem);
        // The item's size field is used as the swatch's background resource id. A null item or a
        // null size falls back to the white color resource.
        Integer size = textFontItem != null ? textFontItem.size : null;
        if (textFontItem != null) {
            // Rewritten on every bind, so once the old and new rows rebind, only the item at
            // selectedPosition keeps bold true. A null item is skipped.
            textFontItem.bold = colorViewHolder.adapter.selectedPosition == i;
        }
        colorViewHolder.binding.colorView.setBackgroundResource(size != null ? size.intValue() : R.color.white);
        // A new listener is made on each bind so it holds this row's current item and position.
        colorViewHolder.binding.colorView.setOnClickListener(new ColorItemClickListener(colorViewHolder, textFontItem, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemColorPickerBinding inflate = ItemColorPickerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ColorViewHolder(inflate);
    }
}
