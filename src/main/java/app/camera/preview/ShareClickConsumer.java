/*
 * Relays each incoming Unit event as one Unit emission on a stored PublishSubject, so a click
 * stream reaches captureSubject's subscribers.
 */
package app.camera.preview;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class ShareClickConsumer<T> implements Consumer<Unit> {
    public final PublishSubject<Unit> captureSubject;

    /**
     * Ignores the incoming value and emits i_2.a on captureSubject every time.
     */
    @Override
    public void accept(Unit value) {
        this.captureSubject.onNext(Unit.INSTANCE);
    }

    public ShareClickConsumer(BaseCameraViewModel mCameraViewModel, PublishSubject<Unit> ratioSubject, PublishSubject<Unit> previewSubject, PublishSubject<Unit> captureSubject, PublishSubject<Unit> shutterRelease) {
        // captureSubject must be non-null: accept calls onNext on it without a check.
        this.captureSubject = captureSubject;
    }
}
