/*
 * Turns every value it receives into a Unit emission on the given PublishSubject, so subscribers
 * learn only that something happened. The view model argument is not kept.
 */
package app.editor.flow;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class SubscriptionConsumer<T> implements Consumer<T> {
    public final PublishSubject subscription;

    public SubscriptionConsumer(EditorViewModel editorViewModel, PublishSubject subject) {
        this.subscription = subject;
    }

    @Override
    public void accept(Object event) {
        this.subscription.onNext(Unit.INSTANCE);
    }
}
