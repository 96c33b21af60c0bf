package app.main.ui.gallery;

import app.base.BaseViewModel;

/**
 * The view model type HeaderBinding/ListHeaderBinding name for the collage template list; that
 * screen's view model, ConcurrentState, is one. It adds nothing to BaseViewModel.
 */
public abstract class GalleryViewModel extends BaseViewModel {
}
