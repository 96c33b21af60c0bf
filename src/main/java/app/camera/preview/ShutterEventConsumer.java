package app.camera.preview;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class ShutterEventConsumer<T> implements Consumer<Unit> {
    public final PublishSubject<Unit> shutterRelease;

    /**
     * Ignores the incoming value and emits i_2.a on shutterRelease each time an event arrives.
     */
    @Override
    public void accept(Unit value) {
        this.shutterRelease.onNext(Unit.INSTANCE);
    }

    public ShutterEventConsumer(PublishSubject<Unit> ratioSubject,
                                PublishSubject<Unit> previewSubject,
                                PublishSubject<Unit> shutterRelease,
                                PublishSubject<Unit> flashSubject) {
        this.shutterRelease = shutterRelease;
    }
}
