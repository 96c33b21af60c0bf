/*
 * Handles a tap on one font row. It asks for the previously selected row to be rebound, binds the
 * tapped item, stores its position as selected, reports it through onSelect, then has the tapped
 * row rebound.
 */
package app.editor.adapter;

import android.view.View;

import app.edit.model.TextFontItem;

public final class FontItemClickListener implements View.OnClickListener {
    public final FontAdapter.FontViewHolder holder;
    public final TextFontItem item;
    public final int position;

    public FontItemClickListener(FontAdapter.FontViewHolder holder, TextFontItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Refresh the previously selected item, then select and refresh this one.
        FontAdapter adapter = this.holder.adapter;
        adapter.notifyItemChanged(adapter.selectedPosition);
        this.holder.binding.setFont(this.item);
        adapter = this.holder.adapter;
        adapter.selectedPosition = this.position;
        // Called after selectedPosition is updated, so the callback sees the new selection.
        adapter.onSelect.invoke(this.item);
        this.holder.adapter.notifyItemChanged(this.position);
    }
}
