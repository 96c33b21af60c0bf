package app.imageapp.ui;

/**
 * ImageAppDialogFragment.ButtonListener under the top-level name the camera's dialog listeners
 * implement; a dialog button takes either.
 */
public interface ButtonListener extends ImageAppDialogFragment.ButtonListener {
}
