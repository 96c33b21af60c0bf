/*
 * RecyclerView adapter base backed by one list: setItems replaces the whole list and redraws,
 * while getItemCount and getItem read that same list.
 */
package app.base;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * All List view item will extend this
 */
public abstract class BaseListAdapter<M, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public List<M> items = new ArrayList<>();

    public final void setItems(List<? extends M> value) {
        // A null or empty list returns here, so passing one never clears the items already shown.
        if (value == null || value.isEmpty()) return;
        items.clear();
        items.addAll(value);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Nullable
    public final M getItem(int position) {
        return items.size() > position ? items.get(position) : null;
    }
}
