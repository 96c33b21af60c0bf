/*
 * Consumer that ignores each item it receives and lowers the owner's shared counter by one.
 */
package app.core;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class CounterDecrementer<T> implements Consumer<T> {
    public final ProgressData owner;

    public CounterDecrementer(ProgressData owner) {
        this.owner = owner;
    }

    @Override
    public void accept(T it) {
        BehaviorSubject<Integer> counter = this.owner.counter;
        Integer current = counter.getValue();
        // A subject with no value yet counts as zero, so the result would be -1.
        if (current == null) {
            current = 0;
        }

        counter.onNext(current - 1);
    }
}
