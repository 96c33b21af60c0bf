package app.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the binding for subclasses; the item view is the binding's root.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    /** The binding under the name the preview adapter uses. */
    public final ViewDataBinding viewBinding;

    public BaseViewHolder(ViewDataBinding binder) {
        super(binder.getRoot());
        this.binding = binder;
        this.viewBinding = binder;
    }
}
