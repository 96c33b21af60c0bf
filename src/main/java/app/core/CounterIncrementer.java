/*
 * Callable that raises the owner's shared counter by one on each call; CounterDecrementer lowers
 * the same counter.
 */
package app.core;

import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.Callable;

public final class CounterIncrementer<V> implements Callable {
    public final ProgressData owner;

    public CounterIncrementer(ProgressData owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        BehaviorSubject<Integer> counter = this.owner.counter;
        Integer current = counter.getValue();
        if (current == null) {
            current = 0;
        }

        counter.onNext(current + 1);
        // The shared Unit is returned only because call must yield a value.
        return Unit.instance;
    }
}
