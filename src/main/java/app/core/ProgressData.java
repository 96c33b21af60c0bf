package app.core;

import app.repository.AppRepository;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits whether the counter is above zero; subscribers are passed on to isNonZero.
 */
public final class ProgressData extends h.a.b<Boolean> {
    public final h.a.p.a<Integer> counter;
    public h.a.b<Boolean> isNonZero;

    public ProgressData(AppRepository dataManager) {
        super();
        Integer initial = 0;
        h.a.p.a behavior = new h.a.p.a<Integer>();
        AtomicReference valueRef = behavior.d_3;
        h.a.l.b.b.a(initial, "defaultValue is null");
        // The counter's stored value starts at 0, which maps to false.
        valueRef.lazySet(initial);

        this.counter = behavior;
        h.a.b<Integer> asObservable = this.counter.o(dataManager.getIoScheduler()).l(dataManager.getMainScheduler());

        // The fallback of 0 also maps to false through IsPositiveMapper.
        Integer fallback = 0;
        h.a.l.b.b.a(fallback, "item is null");
        h.a.l.b.a.f_2 asFunc = new h.a.l.b.a.f_2<>(fallback);
        h.a.l.b.b.a(asFunc, "valueSupplier is null");

        h.a.l.e.a.k_2 variable = new h.a.l.e.a.k_2<>(asObservable, asFunc);
        IsPositiveMapper isPositiveMapper = IsPositiveMapper.instance;
        h.a.l.b.b.a(isPositiveMapper, "mapper is null");
        // A count of 1 or more gives true; 0 and negatives give false.
        h.a.l.e.a.i_2 map = new h.a.l.e.a.i_2<>(variable, isPositiveMapper);

        new AtomicReference<>();
        h.a.l.e.a.n shared = new h.a.l.e.a.n<>(new h.a.l.e.a.l(map));
        this.isNonZero = shared;
    }

    @Override
    public void n(h.a.d<? super Boolean> observer) {
        // Every subscriber goes to the one chain built in the constructor.
        this.isNonZero.d(observer);
    }
}
