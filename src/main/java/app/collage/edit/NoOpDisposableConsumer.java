package app.collage.edit;

import io.reactivex.functions.Consumer;

/**
 * A shared consumer that ignores every value it receives.
 */
public final class NoOpDisposableConsumer<T> implements Consumer {
    public static final NoOpDisposableConsumer INSTANCE = new NoOpDisposableConsumer();
    @Override
    public void accept(Object obj) {
    }
}
