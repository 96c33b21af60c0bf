package app.camera.preview;

import app.imageapp.ui.ButtonListener;

public final class DismissClickListener implements ButtonListener {
    public final CameraPreviewFragment fragment;

    /**
     * When the user confirms, the fragment's navigator goes back one screen with no result.
     */
    @Override
    public void onConfirmed() {
        this.fragment.getNavigator().navigateHome(null);
    }

    public DismissClickListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
