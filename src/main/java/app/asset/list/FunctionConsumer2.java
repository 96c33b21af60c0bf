package app.asset.list;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import i.o.c.h_2;

public final class FunctionConsumer2 implements Consumer {
    public final Function1 function;

    public FunctionConsumer2(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object it) {
        // The function's result goes to h_2.b and is otherwise dropped.
        h_2.b(function.invoke(it), "invoke(...)");
    }
}
