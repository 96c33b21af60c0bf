/*
 * Turns each edit-button click into a Unit on the triggerEdit subject and ignores the click value;
 * of the constructor arguments, only that subject is stored.
 */
package app.collage.edit;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class EditEmitter<T>
        implements Consumer {
    public final PublishSubject subject;

    @Override
    public void accept(Object it) {
        subject.onNext(Unit.INSTANCE);
    }

    public EditEmitter(final CollageModel it, PublishSubject triggerSave,
                       PublishSubject triggerEdit, PublishSubject triggerShare, PublishSubject triggerFile) {
        subject = triggerEdit;
    }
}
