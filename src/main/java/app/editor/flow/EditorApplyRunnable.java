/*
 * Runs when the crop pipeline ends, on success or failure alike, hiding the progress dialog and
 * sending the view model back toward the photo screen.
 */
package app.editor.flow;

import io.reactivex.functions.Action;

public final class EditorApplyRunnable implements Action {
    public final CropUriConsumer cropConsumer;

    public EditorApplyRunnable(CropUriConsumer cropUriConsumer) {
        this.cropConsumer = cropUriConsumer;
    }

    @Override
    public final void run() {
        this.cropConsumer.fragment.hideProgressDialog();
        EditPhotoFragment.getViewModel(this.cropConsumer.fragment).resetToEditPhoto();
    }
}
