/*
 * Error handler for the message stream: it sets the view model's title from the data manager's
 * stored home message, so the title still shows text after a failed load.
 */
package app.main;

import androidx.databinding.ObservableField;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public final MainViewModel viewModel;

    // Falls back to the saved message when loading fails.
    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        MainViewModel model = viewModel;
        ObservableField<String> observableField = model.title;
        observableField.set(model.getDataManager().getMessageHome());
        it.getMessage();
    }


    public ErrorConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
