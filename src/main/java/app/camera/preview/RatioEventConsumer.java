package app.camera.preview;

import i.i_2;

@SuppressWarnings("unchecked")
public final class RatioEventConsumer<T> implements h.a.k.b<i_2> {
    public final h.a.p.b<i_2> ratioSubject;

    /**
     * Ignores the incoming value and emits i_2.a on ratioSubject every time.
     */
    @Override
    public void a(i_2 value) {
        this.ratioSubject.e(i_2.a);
    }

    public RatioEventConsumer(h.a.p.b<i_2> ratioSubject, h.a.p.b<i_2> zoomSubject, h.a.p.b<i_2> shutterRelease, h.a.p.b<i_2> flashSubject) {
        this.ratioSubject = ratioSubject;
    }
}
