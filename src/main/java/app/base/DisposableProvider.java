package app.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisposableProvider extends Lambda<h.a.i.a> implements Function0<h.a.i.a> {

    public static final DisposableProvider instance = new DisposableProvider();

    public DisposableProvider() {
        super(0);
    }

    /**
     * Every call returns a new instance, never a shared one.
     */
    @Override
    public h.a.i.a invoke() {
        return new h.a.i.a();
    }

}
