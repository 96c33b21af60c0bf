/*
 * Handles a tap on one color swatch. It moves the adapter's selection to the captured position,
 * reports the item through onSelect, and has the old and new rows rebound.
 */
package app.editor.adapter;

import android.view.View;

import app.edit.model.TextFontItem;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter.ColorViewHolder holder;
    public final TextFontItem item;
    public final int position;

    public ColorItemClickListener(ColorAdapter.ColorViewHolder holder, TextFontItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Refresh the previously selected item, then select and refresh this one.
        ColorAdapter adapter = this.holder.adapter;
        adapter.notifyItemChanged(adapter.selectedPosition);
        this.holder.binding.setColorItem(this.item);
        adapter = this.holder.adapter;
        adapter.selectedPosition = this.position;
        // Runs after selectedPosition is stored, so the callback already sees the new selection in
        // the adapter.
        adapter.onSelect.invoke(this.item);
        this.holder.adapter.notifyItemChanged(this.position);
    }
}
