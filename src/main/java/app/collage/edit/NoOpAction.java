package app.collage.edit;

/**
 * A shared action whose run does nothing at all.
 */
public final class NoOpAction implements h.a.k.a {
    public static final NoOpAction INSTANCE = new NoOpAction();
    @Override
    public final void run() {
    }
}
