/*
 * Abstract base for the photo edit screen's binding. It stores one view and a nullable camera view
 * model that the subclass reads when that view is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.camera.preview.BaseCameraViewModel;

public abstract class PhotoEditBaseBinding extends ViewDataBinding {

    public final LinearLayout layoutRetake;

    @Nullable
    public BaseCameraViewModel viewModel;

    public PhotoEditBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout bottomBar, ImageView imageView, LinearLayout layoutEdit,
                                   LinearLayout layoutRetake, LinearLayout retakeContainer, LinearLayout layoutSave,
                                   LinearLayout layoutShare, ConstraintLayout toolBar, TextView tvCancel, TextView tvDone) {
        super(bindingComponent, root, localFieldCount);
        // Of the views passed in, only layoutRetake is stored.
        this.layoutRetake = layoutRetake;
    }
}
