/*
 * A shared consumer that accepts any value and does nothing, for subscriptions that need a
 * callback.
 */
package app.main;

import io.reactivex.functions.Consumer;

public final class NoOpStringConsumer<T> implements Consumer {
    public static final NoOpStringConsumer instance = new NoOpStringConsumer<>();


    @Override
    public void accept(Object s) {
        // The emitted value is ignored.
    }
}
