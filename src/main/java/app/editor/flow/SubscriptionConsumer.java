package app.editor.flow;

import kotlin.Unit;

public final class SubscriptionConsumer<T> implements h.a.k.b {
    public final h.a.p.b subscription;

    /**
     * The view model argument is not stored; only the subject is kept.
     */
    public SubscriptionConsumer(EditorViewModel editorViewModel, h.a.p.b subject) {
        this.subscription = subject;
    }

    @Override
    public void a(Object obj) {
        this.subscription.e(Unit.INSTANCE);
    }
}
