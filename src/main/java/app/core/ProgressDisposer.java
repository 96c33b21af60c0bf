package app.core;

/** The progress screen's name for CounterDecrementer: each call counts one job fewer. */
public final class ProgressDisposer<T> extends CounterDecrementer<T> {
    public ProgressDisposer(ProgressData owner) {
        super(owner);
    }
}
