/*
 * A final subclass of the base view model that adds nothing.
 */
package app.camera.preview;

import app.base.BaseViewModel;

public final class BaseCameraViewModel extends BaseViewModel {
}
