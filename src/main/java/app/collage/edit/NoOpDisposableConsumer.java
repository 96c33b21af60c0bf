package app.collage.edit;

/**
 * A shared consumer that ignores every value it receives.
 */
public final class NoOpDisposableConsumer<T> implements h.a.k.b {
    public static final NoOpDisposableConsumer INSTANCE = new NoOpDisposableConsumer();
    @Override
    public void a(Object obj) {
    }
}
