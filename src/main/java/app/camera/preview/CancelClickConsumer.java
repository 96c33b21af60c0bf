/*
 * Relays click events onward: each Unit received through accept becomes one Unit emission on a
 * PublishSubject stored at construction, so subscribers of that subject react to the click.
 */
package app.camera.preview;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class CancelClickConsumer<T> implements Consumer<Unit> {
    public final PublishSubject<Unit> ratioSubject;

    /**
     * Ignores the incoming value and emits i_2.a on ratioSubject every time.
     */
    @Override
    public void accept(Unit value) {
        this.ratioSubject.onNext(Unit.INSTANCE);
    }

    public CancelClickConsumer(BaseCameraViewModel mCameraViewModel, PublishSubject<Unit> ratioSubject, PublishSubject<Unit> previewSubject, PublishSubject<Unit> captureSubject, PublishSubject<Unit> shutterRelease) {
        // The field takes the shutterRelease argument, so accept emits on that subject.
        this.ratioSubject = shutterRelease;
    }
}
