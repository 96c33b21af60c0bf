package app.core;

import java.util.concurrent.Callable;

public final class CounterIncrementer<V> implements Callable {
    public final ProgressData owner;

    public CounterIncrementer(ProgressData owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        h.a.p.a<Integer> counter = this.owner.counter;
        Integer current = counter.q();
        // An empty counter reads as 0, so the first call stores 1.
        if (current == null) {
            current = 0;
        }

        counter.e(current + 1);
        // Unit.instance is returned only because Callable needs a return value.
        return Unit.instance;
    }
}
