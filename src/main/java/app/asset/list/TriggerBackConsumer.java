package app.asset.list;

/**
 * Turns each throttled Back tap into one event on onBack. The view model and onSelectImage are
 * accepted but not kept.
 */
public final class TriggerBackConsumer<T> implements h.a.k.b {

    public TriggerBackConsumer(GalleryViewModel viewModel, h.a.p.b onBack, h.a.p.b onSelectImage) {
        this.backSubject = onBack;
    }

    @Override
    public void a(Object value) {
        this.backSubject.e(i.i_2.a);
    }

    public final h.a.p.b backSubject;
}
