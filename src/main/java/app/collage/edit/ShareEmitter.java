/*
 * Turns each share-button click into a Unit on the triggerShare subject and discards the click
 * value; of the constructor arguments, only that subject is kept.
 */
package app.collage.edit;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class ShareEmitter<T>
        implements Consumer {
    public final PublishSubject subject;

    @Override
    public void accept(Object it) {
        subject.onNext(Unit.INSTANCE);
    }

    public ShareEmitter(final CollageModel it, PublishSubject triggerSave,
                        PublishSubject triggerEdit, PublishSubject triggerShare, PublishSubject triggerFile) {
        this.subject = triggerShare;
    }
}
