package app.asset.list;

import app.base.Screen;

import g.y.t;

/**
 * Opens the camera screen for every tap. The tap value and both subjects are ignored.
 */
public final class OpenCameraConsumer<T> implements h.a.k.b {

    public OpenCameraConsumer(GalleryViewModel viewModel, h.a.p.b onBack, h.a.p.b onSelectImage) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(Object value) {
        t.M0(this.viewModel.getNavigator(), Screen.CameraFragment, false, false, null, 14, null);
    }

    public final GalleryViewModel viewModel;
}
