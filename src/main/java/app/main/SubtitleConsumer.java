package app.main;

public final class SubtitleConsumer<T> implements h.a.k.b {
    public final MainViewModel viewModel;

    @Override
    public void a(Object o) {
        String it = (String) o;
        // Null messages are skipped. Others are saved before they become the title, so the saved
        // copy matches the title.
        if (it != null) {
            viewModel.getDataManager().saveMessage(it);
            viewModel.title.f(it);
        }

    }

    public SubtitleConsumer(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
