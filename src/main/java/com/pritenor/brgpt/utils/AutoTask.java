/*
 * Base for Runnable jobs handed to ScheduledTask, which stores the resulting ScheduledFuture here
 * so the task itself can report its status and cancel itself.
 */
package com.pritenor.brgpt.utils;

import java.util.concurrent.ScheduledFuture;

public abstract class AutoTask implements Runnable {

    private ScheduledFuture<?> scheduledFuture;

    public void setScheduledFuture(ScheduledFuture<?> scheduledFuture) {
        this.scheduledFuture = scheduledFuture;
    }

    public boolean isDone() {
        // With no future, because the task was never scheduled or was stopped, it counts as both
        // done and cancelled.
        if(scheduledFuture != null){
            return scheduledFuture.isDone();
        }
        return true;
    }

    public boolean isCancelled() {
        if(scheduledFuture != null){
            return scheduledFuture.isCancelled();
        }
        return true;
    }

    public void stop(boolean mayInterruptIfRunning) {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(mayInterruptIfRunning);
        }
        // Cleared even when there was nothing to cancel, so later isDone and isCancelled calls
        // report true.
        scheduledFuture = null;
    }
}
