/*
 * Relays each incoming Unit event as a single Unit emission on a stored PublishSubject, connecting
 * a click stream to its subscribers.
 */
package app.camera.preview;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class EditClickConsumer<T> implements Consumer<Unit> {
    public final PublishSubject<Unit> previewSubject;

    /**
     * Ignores the incoming value and emits i_2.a on previewSubject every time.
     */
    @Override
    public void accept(Unit value) {
        this.previewSubject.onNext(Unit.INSTANCE);
    }

    public EditClickConsumer(BaseCameraViewModel mCameraViewModel, PublishSubject<Unit> ratioSubject, PublishSubject<Unit> previewSubject, PublishSubject<Unit> captureSubject, PublishSubject<Unit> shutterRelease) {
        // The third constructor argument is the one kept, so accept emits on previewSubject.
        this.previewSubject = previewSubject;
    }
}
