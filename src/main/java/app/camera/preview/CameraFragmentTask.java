/*
 * Holds one fragment and passes it to CameraFragment.start when run; it keeps no other state.
 */
package app.camera.preview;

public final class CameraFragmentTask implements Runnable {
    public final CameraFragment fragment;

    public CameraFragmentTask(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CameraFragment.start(this.fragment);
    }
}
