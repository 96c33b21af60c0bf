package app.camera.preview;

import i.i_2;

@SuppressWarnings("unchecked")
public final class PreviewEventConsumer<T> implements h.a.k.b<i_2> {
    public final h.a.p.b<i_2> previewSubject;

    /**
     * Ignores the incoming value and emits i_2.a on previewSubject each time an event arrives.
     */
    @Override
    public void a(i_2 value) {
        this.previewSubject.e(i_2.a);
    }

    public PreviewEventConsumer(h.a.p.b<i_2> ratioSubject,
                                h.a.p.b<i_2> previewSubject,
                                h.a.p.b<i_2> shutterRelease,
                                h.a.p.b<i_2> flashSubject) {
        this.previewSubject = previewSubject;
    }
}
