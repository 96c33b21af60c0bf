package app.asset.list;

import i.o.c.h_2;

public final class FunctionConsumer2 implements h.a.k.b {
    public final i.o.b.l function;

    public FunctionConsumer2(i.o.b.l function) {
        this.function = function;
    }

    @Override
    public final void a(Object it) {
        // The function's result goes to h_2.b and is otherwise dropped.
        h_2.b(function.c(it), "invoke(...)");
    }
}
