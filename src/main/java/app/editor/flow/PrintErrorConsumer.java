/*
 * Shared error handler that prints the stack trace of the Throwable it receives; any other value
 * fails the cast.
 */
package app.editor.flow;

import io.reactivex.functions.Consumer;

public final class PrintErrorConsumer<T> implements Consumer<T> {
    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
