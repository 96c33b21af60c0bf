package app.camera.preview;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

/**
 * This class is event consumer
 */
@SuppressWarnings("unchecked")
public final class FlashEventConsumer<T> implements Consumer<Unit> {
    public final PublishSubject<Unit> flashSubject;

    /**
     * Ignores the incoming value and emits i_2.a on flashSubject each time.
     */
    @Override
    public void accept(Unit value) {
        this.flashSubject.onNext(Unit.INSTANCE);
    }

    public FlashEventConsumer(PublishSubject<Unit> ratioSubject, PublishSubject<Unit> previewSubject, PublishSubject<Unit> shutterRelease, PublishSubject<Unit> flashSubject) {
        this.flashSubject = flashSubject;
    }
}
