/*
 * Relays each incoming Unit event as exactly one Unit emission on a stored PublishSubject,
 * whatever value arrives.
 */
package app.camera.preview;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class SaveClickConsumer<T> implements Consumer<Unit> {
    public final PublishSubject<Unit> zoomSubject;

    /**
     * Ignores the incoming value and emits i_2.a on zoomSubject every time.
     */
    @Override
    public void accept(Unit value) {
        this.zoomSubject.onNext(Unit.INSTANCE);
    }

    public SaveClickConsumer(BaseCameraViewModel mCameraViewModel, PublishSubject<Unit> ratioSubject, PublishSubject<Unit> previewSubject, PublishSubject<Unit> captureSubject, PublishSubject<Unit> shutterRelease) {
        // The field takes the ratioSubject argument, so accept emits on the subject passed second.
        this.zoomSubject = ratioSubject;
    }
}
