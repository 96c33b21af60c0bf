package app.collage.edit;

import app.main.ui.gallery.GalleryViewModel;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A view model with no fields of its own beyond those of BaseViewModel.
 */
public final class ConcurrentState extends GalleryViewModel {

    public ConcurrentState() {
    }

}
