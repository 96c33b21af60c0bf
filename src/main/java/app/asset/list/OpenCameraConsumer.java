/*
 * Each camera-button click navigates through the view model's navigator to the camera screen. Of
 * its constructor arguments, only the view model is kept.
 */
package app.asset.list;

import app.base.Screen;

import app.util.ExtensionsKt;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public final class OpenCameraConsumer<T> implements Consumer {

    public OpenCameraConsumer(GalleryViewModel viewModel, PublishSubject onBack, PublishSubject onSelectImage) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object value) {
        ExtensionsKt.navigate(this.viewModel.getNavigator(), Screen.CameraFragment, false, false, null, 14, null);
    }

    public final GalleryViewModel viewModel;
}
