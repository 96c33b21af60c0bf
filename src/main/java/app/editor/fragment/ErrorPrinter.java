package app.editor.fragment;

import io.reactivex.functions.Consumer;

// Error handler for subscriptions: prints the stack trace.
public final class ErrorPrinter<T> implements Consumer<T> {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    /**
     * Expects a Throwable; any other object fails the cast.
     */
    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
