package app.asset.list;

/**
 * Turns each throttled Select tap into one event on onSelectImage. Only that subject is kept.
 */
public final class TriggerSelectConsumer<T> implements h.a.k.b {

    public TriggerSelectConsumer(GalleryViewModel viewModel, h.a.p.b onBack, h.a.p.b onSelectImage) {
        this.selectSubject = onSelectImage;
    }

    @Override
    public void a(Object value) {
        this.selectSubject.e(i.i_2.a);
    }

    public final h.a.p.b selectSubject;
}
