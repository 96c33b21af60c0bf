/*
 * Exposes the screen title as an ObservableField that starts empty and is set by the message
 * consumers.
 */
package app.main;

import app.base.BaseViewModel;

import androidx.databinding.ObservableField;

public final class MainViewModel extends BaseViewModel {
    public final ObservableField<String> title = new ObservableField<>("");

    public final ObservableField<String> getTitle() {
        return title;
    }

}
