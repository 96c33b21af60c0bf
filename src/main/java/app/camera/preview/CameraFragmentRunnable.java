/*
 * Wraps a fragment so that running this task calls CameraFragment.start with that fragment.
 */
package app.camera.preview;

public final class CameraFragmentRunnable implements Runnable {

    public final CameraFragment fragment;

    public CameraFragmentRunnable(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraFragment.start(this.fragment);
    }
}
