/*
 * Abstract binding base whose constructor forwards the component, root view and observed-field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltarix.imageapp.widget.ImageAppWebview;

public abstract class WebviewBinding extends ViewDataBinding {
  public WebviewBinding(Object bindingComponent, View root, int localFieldCount, ImageAppWebview imageAppWebview) {
    super(bindingComponent, root, localFieldCount);
  }
}
