/*
 * The future that BaseTask runs its WorkerCallable in. When it is done it posts the result, or
 * null when it was cancelled before the worker ran, so a cancelled task still finishes through
 * onCancelled. A result the worker posted itself is not posted again.
 */
package com.hb.hbdk.common;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class WorkerFuture<Result> extends FutureTask<Result> {

    final BaseTask<?, ?, Result> task;

    WorkerFuture(BaseTask<?, ?, Result> task, TaskCallable<?, Result> worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            task.postResultIfNotInvoked(get());
        } catch (InterruptedException e) {
            Log.warn("WorkerFuture", e.toString());
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            task.postResultIfNotInvoked(null);
        }
    }
}
