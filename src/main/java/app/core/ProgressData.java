/*
 * Emits whether a shared counter is above zero. Incrementers and decrementers change counter, and
 * subscribers get the mapped booleans through isNonZero. Those values are delivered on the
 * repository's main scheduler.
 */
package app.core;

import app.repository.AppRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicReference;

public final class ProgressData extends Observable<Boolean> {
    public final BehaviorSubject<Integer> counter;
    public Observable<Boolean> isNonZero;

    public ProgressData(AppRepository dataManager) {
        super();
        Integer initial = 0;
        BehaviorSubject<Integer> behavior = BehaviorSubject.createDefault(initial);

        this.counter = behavior;
        // Subscription happens on the repository's I/O scheduler and delivery on its main
        // scheduler.
        Observable<Integer> asObservable = this.counter.subscribeOn(dataManager.getIoScheduler()).observeOn(dataManager.getMainScheduler());

        Integer fallback = 0;
        // An error becomes a final 0, so subscribers see false and then completion instead of the
        // error.
        Observable<Integer> variable = asObservable.onErrorReturnItem(fallback);
        IsPositiveMapper isPositiveMapper = IsPositiveMapper.instance;
        Observable<Boolean> map = variable.map(isPositiveMapper);

        // Subscribers at the same time share one upstream subscription. One joining later sees
        // only later changes, not the current count.
        Observable<Boolean> shared = map.share();
        this.isNonZero = shared;
    }

    @Override
    protected void subscribeActual(Observer<? super Boolean> observer) {
        this.isNonZero.subscribe(observer);
    }
}
