package app.core;

import java.util.concurrent.Callable;

/** The progress screen's name for CounterIncrementer: each call counts one more running job. */
public final class ProgressResourceSupplier<V> implements Callable {
    public final CounterIncrementer<V> incrementer;

    public ProgressResourceSupplier(ProgressData owner) {
        this.incrementer = new CounterIncrementer<>(owner);
    }

    @Override
    public Object call() {
        return incrementer.call();
    }
}
