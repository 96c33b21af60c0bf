/*
 * Abstract base for the list header binding: it holds the title view and a GalleryViewModel slot
 * that ListHeaderBinding fills in setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ui.gallery.GalleryViewModel;

public abstract class HeaderBinding extends ViewDataBinding {
  public GalleryViewModel viewModel;
  public final TextView tvTitle;

  /**
   * Of the views passed in, only tvTitle is kept.
   */
  public HeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, ConstraintLayout layoutHeader, RecyclerView rcView, TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.tvTitle = tvTitle;
  }
}
