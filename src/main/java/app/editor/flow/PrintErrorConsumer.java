package app.editor.flow;

public final class PrintErrorConsumer<T> implements h.a.k.b {
    /**
     * One shared instance with no state; obj must be a Throwable or the cast throws.
     */
    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer<>();

    @Override
    public void a(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
