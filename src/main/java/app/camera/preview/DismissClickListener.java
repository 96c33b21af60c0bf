package app.camera.preview;

import app.imageapp.ui.ButtonListener;

public final class DismissClickListener implements ButtonListener {
    public final CameraPreviewFragment fragment;

    /**
     * When the user confirms, this calls k(null) on the fragment's navigator.
     */
    @Override
    public void onConfirmed() {
        this.fragment.getNavigator().navigateHome(null);
    }

    public DismissClickListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
