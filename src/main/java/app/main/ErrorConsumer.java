package app.main;

import g.m.j_2;

public final class ErrorConsumer<T> implements h.a.k.b {
    public final MainViewModel viewModel;

    // Falls back to the saved message when loading fails.
    @Override
    public void a(Object o) {
        Throwable it = (Throwable) o;
        MainViewModel model = viewModel;
        j_2<String> observableField = model.title;
        // The title takes the saved message, so it keeps showing the last text that loaded.
        observableField.f(model.getDataManager().getSavedMessage());
        // The result of getMessage is discarded.
        it.getMessage();
    }


    public ErrorConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
