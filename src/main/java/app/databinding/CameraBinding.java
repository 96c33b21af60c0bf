/*
 * Abstract data-binding base for the camera layout that keeps five of the eleven views passed in
 * as button fields and carries the aspect-ratio view model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.camera.preview.AspectRatioViewModel;

public abstract class CameraBinding extends ViewDataBinding {
    public final ImageButton cancelButton;
    public final ImageButton doneButton;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final ImageButton resetButton;
    /**
     * Neither view model field is set by this constructor, so both start null.
     */
    public AspectRatioViewModel viewModel;
    /** The same view model under the name CameraBindingImpl writes and reads; set together with viewModel. */
    public AspectRatioViewModel mViewModel;
    
    public CameraBinding(Object obj, View view, int i2, 
            ImageButton cancelButton, 
            ImageButton imgFlash, 
            ImageButton cameraSwitchButton, 
            ImageButton photoButton, 
            ImageButton videoButton, 
            ImageButton deleteButton, 
            ImageButton redoButton, 
            ImageButton doneButton, 
            PreviewView previewView, 
            ConstraintLayout controlLayout, 
            ConstraintLayout surfaceLayout) {
        super(obj, view, i2);
        
        // Fields are filled by argument position, not parameter name. cancelButton comes from the
        // first button, doneButton, undoButton and redoButton from the fourth to sixth, and
        // resetButton from the seventh; the remaining views are not kept.
        this.cancelButton = cancelButton;
        this.doneButton = photoButton;
        this.undoButton = videoButton;
        this.redoButton = deleteButton;
        this.resetButton = redoButton;
    }
}
