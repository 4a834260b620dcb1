/*
 * Stand-in for Google Play services' Task (com.google.android.gms.tasks): an already completed
 * task, holding either a result or an exception. Listeners are called at once.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            // Other types: ClassCastException here, RuntimeExecutionException in Play services.
            throw exceptionType.cast(exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
