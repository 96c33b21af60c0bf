package app.editor.adapter;

import android.view.View;

import app.edit.model.IndexParcelable;

/**
 * Passes the held sticker straight to the adapter's onSelect on a tap, with no selection change or
 * row refresh.
 */
public final class StickerItemClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder holder;
    public final IndexParcelable item;

    public StickerItemClickListener(StickerAdapter.StickerViewHolder holder, IndexParcelable item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.onSelect.invoke(this.item);
    }
}
