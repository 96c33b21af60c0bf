package app.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SchedulerProvider extends Lambda<h.a.e> implements Function0<h.a.e> {

    /**
     * 0 is defaultProvider and 1 is androidProvider; any other kind makes invoke throw
     * NullPointerException.
     */
    public final int kind;

    public final static SchedulerProvider defaultProvider = new SchedulerProvider(0);
    public final static SchedulerProvider androidProvider = new SchedulerProvider(1);

    public SchedulerProvider(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final h.a.e invoke() {
        switch (kind) {
            case 0:
                return h.a.o.a.b_3;
            case 1:
                return h.a.h.b.a.a();
            default:
                throw null;
        }
    }

}
