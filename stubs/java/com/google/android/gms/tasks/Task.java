package com.google.android.gms.tasks;

/**
 * Stand-in for Task of Google Play services (play-services-tasks), which is not here: the outcome of
 * an operation, a result or an exception, with only the members the app calls.
 */
public abstract class Task<TResult> {

    /**
     * Runs listener on the main thread once the task is complete (at once, posted, when it already is).
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    /**
     * The result; when the task failed with an exception of type exceptionType, that exception is
     * thrown, and any other failure as a RuntimeException.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
