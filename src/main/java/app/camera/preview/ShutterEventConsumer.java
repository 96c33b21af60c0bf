package app.camera.preview;

import i.i_2;

@SuppressWarnings("unchecked")
public final class ShutterEventConsumer<T> implements h.a.k.b<i_2> {
    public final h.a.p.b<i_2> shutterRelease;

    /**
     * Ignores the incoming value and emits i_2.a on shutterRelease each time an event arrives.
     */
    @Override
    public void a(i_2 value) {
        this.shutterRelease.e(i_2.a);
    }

    public ShutterEventConsumer(h.a.p.b<i_2> ratioSubject,
                                h.a.p.b<i_2> previewSubject,
                                h.a.p.b<i_2> shutterRelease,
                                h.a.p.b<i_2> flashSubject) {
        this.shutterRelease = shutterRelease;
    }
}
