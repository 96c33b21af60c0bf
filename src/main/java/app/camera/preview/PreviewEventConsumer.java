package app.camera.preview;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class PreviewEventConsumer<T> implements Consumer<Unit> {
    public final PublishSubject<Unit> previewSubject;

    /**
     * Ignores the incoming value and emits i_2.a on previewSubject each time an event arrives.
     */
    @Override
    public void accept(Unit value) {
        this.previewSubject.onNext(Unit.INSTANCE);
    }

    public PreviewEventConsumer(PublishSubject<Unit> ratioSubject,
                                PublishSubject<Unit> previewSubject,
                                PublishSubject<Unit> shutterRelease,
                                PublishSubject<Unit> flashSubject) {
        this.previewSubject = previewSubject;
    }
}
