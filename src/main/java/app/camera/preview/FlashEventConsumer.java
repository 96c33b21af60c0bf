package app.camera.preview;

import i.i_2;

/**
 * This class is event consumer
 */
@SuppressWarnings("unchecked")
public final class FlashEventConsumer<T> implements h.a.k.b<i_2> {
    public final h.a.p.b<i_2> flashSubject;

    /**
     * Ignores the incoming value and emits i_2.a on flashSubject each time.
     */
    @Override
    public void a(i_2 value) {
        this.flashSubject.e(i_2.a);
    }

    public FlashEventConsumer(h.a.p.b<i_2> ratioSubject, h.a.p.b<i_2> previewSubject, h.a.p.b<i_2> shutterRelease, h.a.p.b<i_2> flashSubject) {
        this.flashSubject = flashSubject;
    }
}
