/*
 * Dialog button listener that, when confirmed, calls navigate(null) on the given CameraFragment's
 * navigator.
 */
package app.camera.preview;

import app.imageapp.ui.ImageAppDialogFragment;

public final class PermissionCancelListener implements ImageAppDialogFragment.ButtonListener {
    public final CameraFragment fragment;

    @Override
    public void onConfirmed() {
        this.fragment.getNavigator().navigate(null);
    }

    public PermissionCancelListener(CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
