package app.collage.edit;

import io.reactivex.functions.Consumer;

/**
 * Prints each received Throwable. A value of any other type fails the cast.
 */
public final class StackTraceConsumer<T> implements Consumer {
    public static final StackTraceConsumer INSTANCE = new StackTraceConsumer();
    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
