package app.editor.adapter;

import android.view.View;

/**
 * On a tap, it has the previously checked preview rebound, stores this row's position as selected,
 * then has that row rebound, and that rebind shows its check mark and calls onSelect.
 */
public final class PreviewItemClickListener implements View.OnClickListener {
    public final PreviewAdapter.PreviewViewHolder holder;
    public final int position;

    public PreviewItemClickListener(PreviewAdapter.PreviewViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PreviewAdapter adapter = this.holder.adapter;
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter = this.holder.adapter;
        adapter.selectedPosition = this.position;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
