package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Tasks of Google Play services (play-services-tasks): tasks that are already complete,
 * which the location stand-ins return for operations they finish at once.
 */
public final class Tasks {

    private Tasks() {
    }

    /** A task that succeeded with result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompleteTask<>(result, null);
    }

    /** A task that failed with exception. */
    public static <TResult> Task<TResult> forException(Exception exception) {
        return new CompleteTask<>(null, exception);
    }

    private static final class CompleteTask<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        CompleteTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            // As with Play services, listeners are called on the main thread, never from within this call.
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }

        @Override
        public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
            if (exception == null) {
                return result;
            }
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            throw new RuntimeException(exception);
        }
    }
}
