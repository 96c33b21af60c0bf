/*
 * Builds the view models the screens ask for and puts the shared navigator and repository into
 * each one that extends BaseViewModel. Creation matches the requested class exactly against a
 * fixed chain, so a subclass or an unlisted class is rejected. Every BaseViewModel made here gets
 * the same navigator and repository.
 */
package app.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.asset.list.AssetListViewModel;
import app.collage.edit.CollageModel;
import app.collage.edit.ConcurrentState;
import app.editor.flow.EditorViewModel;
import app.main.MainViewModel;
import app.asset.list.GalleryViewModel;
import app.web.info.WebInfoViewModel;
import app.edit.viewmodel.ColorFontViewModel;
import app.edit.viewmodel.CropViewModel;
import app.edit.viewmodel.FilterViewModel;
import app.edit.viewmodel.FrameViewModel;
import app.edit.viewmodel.TextViewModel;
import app.camera.preview.AspectRatioViewModel;
import app.camera.preview.BaseCameraViewModel;
import app.repository.AppRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelProviderFactory implements ViewModelProvider.Factory {

    public final Navigator navigator;
    public final AppRepository dataManager;

    /**
     * Both values are stored as given, null included, and are handed to every BaseViewModel
     * created later.
     */
    public ViewModelProviderFactory(Navigator navigator, AppRepository dataManager) {
        this.navigator = navigator;
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        ViewModel viewModel;
        // areEqual on Class objects is an exact match, so asking for BaseEditViewModel, or for a
        // subclass of a listed type, falls through to the exception.
        if (Intrinsics.areEqual(modelClass, MainViewModel.class)) {
            viewModel = new MainViewModel();
        } else if (Intrinsics.areEqual(modelClass, GalleryViewModel.class)) {
            viewModel = new GalleryViewModel();
        } else if (Intrinsics.areEqual(modelClass, ConcurrentState.class)) {
            viewModel = new ConcurrentState();
        } else if (Intrinsics.areEqual(modelClass, EditorViewModel.class)) {
            viewModel = new EditorViewModel();
        } else if (Intrinsics.areEqual(modelClass, TextViewModel.class)) {
            viewModel = new TextViewModel();
        } else if (Intrinsics.areEqual(modelClass, CollageModel.class)) {
            viewModel = new CollageModel();
        } else if (Intrinsics.areEqual(modelClass, AssetListViewModel.class)) {
            viewModel = new AssetListViewModel();
        } else if (Intrinsics.areEqual(modelClass, WebInfoViewModel.class)) {
            viewModel = new WebInfoViewModel();
        } else if (Intrinsics.areEqual(modelClass, FrameViewModel.class)) {
            viewModel = new FrameViewModel();
        } else if (Intrinsics.areEqual(modelClass, CropViewModel.class)) {
            viewModel = new CropViewModel();
        } else if (Intrinsics.areEqual(modelClass, ColorFontViewModel.class)) {
            viewModel = new ColorFontViewModel();
        } else if (Intrinsics.areEqual(modelClass, FilterViewModel.class)) {
            viewModel = new FilterViewModel();
        } else if (Intrinsics.areEqual(modelClass, AspectRatioViewModel.class)) {
            viewModel = new AspectRatioViewModel();
        } else if (Intrinsics.areEqual(modelClass, BaseCameraViewModel.class)) {
            viewModel = new BaseCameraViewModel();
        } else {
            // An unlisted class fails here, with its simple name in the message.
            throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getSimpleName());
        }
        // The fields are set only after the constructor returns, so view-model constructors and
        // field initialisers see a null navigator and dataManager. BaseViewModel's data-provider
        // lazy reads the repository only on first use, which comes after this point.
        if (viewModel instanceof BaseViewModel) {
            BaseViewModel baseViewModel = (BaseViewModel) viewModel;
            baseViewModel.navigator = navigator;
            baseViewModel.dataManager = dataManager;
        }
        // This unchecked cast holds because each branch builds exactly the class that was asked
        // for.
        return (T) viewModel;
    }
}
