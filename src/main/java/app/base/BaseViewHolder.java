package app.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the binding for subclasses; the item view is the binding's root.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BaseViewHolder(ViewDataBinding binder) {
        super(binder.getRoot());
        this.binding = binder;
    }
}
