package app.collage.edit;

/**
 * Prints each received Throwable. A value of any other type fails the cast.
 */
public final class StackTraceConsumer<T> implements h.a.k.b {
    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer();
    @Override
    public void a(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
