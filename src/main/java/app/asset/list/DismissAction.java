/*
 * Listener for the storage dialog's Cancel button. Confirming leaves the gallery by asking the
 * fragment's navigator to go back, with null passed.
 */
package app.asset.list;

import app.imageapp.ui.ImageAppDialogFragment;

public final class DismissAction implements ImageAppDialogFragment.ButtonListener {

    public final GalleryFragment fragment;

    public DismissAction(final GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed() {
        this.fragment.getNavigator().navigateBack(null);
    }
}
