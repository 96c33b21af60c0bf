package app.asset.list;

/**
 * Passes each value to the wrapped function. GalleryFragment uses it to send selection-stream
 * errors to StackTracePrinter.
 */
public final class FunctionConsumer implements h.a.k.b {
    public FunctionConsumer(i.o.b.l function) {
        this.function = function;
    }

    @Override
    public final void a(Object value) {
        i.o.c.h_2.b(function.c(value), "invoke(...)");
    }

    public final i.o.b.l function;
}
