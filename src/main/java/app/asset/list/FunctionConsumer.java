/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. GalleryFragment uses it to pass
 * StackTracePrinter.instance as the error callback of the selection stream.
 */
package app.asset.list;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import i.o.c.h_2;

public final class FunctionConsumer implements Consumer {
    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        h_2.b(function.invoke(value), "invoke(...)");
    }

    public final Function1 function;
}
