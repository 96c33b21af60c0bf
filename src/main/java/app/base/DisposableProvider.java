/*
 * Kotlin zero-argument function that builds a new CompositeDisposable on each invoke; the shared
 * instance feeds BaseViewModel's lazy, so each view model gets its own container.
 */
package app.base;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisposableProvider extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {

    public static final DisposableProvider instance = new DisposableProvider();

    public DisposableProvider() {
        super(0);
    }

    @Override
    public CompositeDisposable invoke() {
        return new CompositeDisposable();
    }

}
