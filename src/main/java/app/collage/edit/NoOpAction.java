package app.collage.edit;

import io.reactivex.functions.Action;

/**
 * A shared action whose run does nothing at all.
 */
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();
    @Override
    public final void run() {
    }
}
