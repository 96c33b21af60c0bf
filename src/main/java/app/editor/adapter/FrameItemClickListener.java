/*
 * On a tap, it has the previously selected frame rebound, stores this row's position as selected,
 * then has that row rebound, and that rebind makes the adapter call onSelect.
 */
package app.editor.adapter;

import android.view.View;

public final class FrameItemClickListener implements View.OnClickListener {
    public final FrameAdapter.FrameViewHolder holder;
    public final int position;

    public FrameItemClickListener(FrameAdapter.FrameViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FrameAdapter adapter = this.holder.adapter;
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter = this.holder.adapter;
        adapter.selectedPosition = this.position;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
