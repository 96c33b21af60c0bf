/*
 * Empty view model that only supplies the model type WebInfoFragment creates.
 */
package app.web.info;

import app.base.BaseViewModel;

public final class WebInfoViewModel extends BaseViewModel {
}
