/*
 * Runnable that starts the given CameraFragment's camera through the static
 * CameraFragment.startCamera when run.
 */
package app.camera.preview;

public final class CameraPreviewRunnable implements Runnable {
    public final CameraFragment fragment;

    @Override
    public final void run() {
        CameraFragment.startCamera(this.fragment);
    }

    public CameraPreviewRunnable(CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
