/*
 * Kotlin zero-argument function that returns an RxJava scheduler by kind: 0 gives the io scheduler
 * and 1 the Android main thread. The two shared instances back BaseViewModel's lazies.
 */
package app.base;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SchedulerProvider extends Lambda<Scheduler> implements Function0<Scheduler> {

    public final int kind;

    public final static SchedulerProvider defaultProvider = new SchedulerProvider(0);
    public final static SchedulerProvider androidProvider = new SchedulerProvider(1);

    public SchedulerProvider(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Scheduler invoke() {
        switch (kind) {
            case 0:
                return Schedulers.io();
            case 1:
                return AndroidSchedulers.mainThread();
            default:
                // Any other kind throws NullPointerException, since throwing null does so in Java.
                throw null;
        }
    }

}
