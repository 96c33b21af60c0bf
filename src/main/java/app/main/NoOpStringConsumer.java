package app.main;

public final class NoOpStringConsumer<T> implements h.a.k.b {
    /**
     * Shared instance, since the consumer keeps no state.
     */
    public static final NoOpStringConsumer instance = new NoOpStringConsumer<>();


    @Override
    public void a(Object s) {
        // The emitted value is ignored.
    }
}
