package app.core;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ProgressSourceSupplier<T, R> implements Function<T, Observable<R>> {
    public final Observable<R> bottom;

    public ProgressSourceSupplier(Observable<R> bottom) {
        this.bottom = bottom;
    }

    /**
     * Ignores its input and always returns the stream given at construction.
     */
    @Override
    public Observable<R> apply(T it) {
        return bottom;
    }
}
