/*
 * For each non-null message, saves it through the data manager and then shows it as the view
 * model's title; null messages are skipped.
 */
package app.main;

import io.reactivex.functions.Consumer;

public final class SubtitleConsumer<T> implements Consumer {
    public final MainViewModel viewModel;

    @Override
    public void accept(Object o) {
        String it = (String) o;
        if (it != null) {
            viewModel.getDataManager().saveMessage(it);
            viewModel.title.set(it);
        }

    }

    public SubtitleConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
