package com.google.android.gms.tasks;

/**
 * Stand-in for OnCompleteListener of Google Play services (play-services-tasks): told when a Task
 * completes, successfully or not.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
