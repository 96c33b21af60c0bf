package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.edit.viewmodel.CropViewModel;

/**
 * View references for the crop layout (fragment_crop): back, apply, the two rotations and the
 * four crop ratios. CropBinding passes the views in this parameter order.
 */
public abstract class CropBaseBinding extends ViewDataBinding {

    public CropBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView rotate90Button, ImageView rotateM90Button, ImageView applyButton
            , ImageView ratioFitButton, ImageView ratio916Button, ImageView ratio11Button
            , ImageView ratio34Button, ConstraintLayout layoutHeader, TextView backText) {
        super(bindingComponent, root, localFieldCount);
        this.rotate90Button = rotate90Button;
        this.rotateM90Button = rotateM90Button;
        this.applyButton = applyButton;
        this.ratioFitButton = ratioFitButton;
        this.ratio916Button = ratio916Button;
        this.ratio11Button = ratio11Button;
        this.ratio34Button = ratio34Button;
        this.layoutHeader = layoutHeader;
        this.backText = backText;
    }

    public final ImageView rotate90Button;
    public final ImageView rotateM90Button;
    public final ImageView applyButton;
    public final ImageView ratioFitButton;
    public final ImageView ratio916Button;
    public final ImageView ratio11Button;
    public final ImageView ratio34Button;
    public final ConstraintLayout layoutHeader;
    public final TextView backText;

    /**
     * The bound model, null until CropBinding's setVariable stores it.
     */
    public CropViewModel mViewModel;
}
