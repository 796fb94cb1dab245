/*
 * Runs submitted runnables one at a time, in submission order, on THREAD_POOL_EXECUTOR. Each
 * runnable is queued inside a SerialRunnable, and the queue head starts only when nothing is
 * active. Both methods synchronize on the executor, so active and the queue always change
 * together.
 */
package com.hb.hbdk.common;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * An {@link Executor} that executes tasks one at a time, in order.
 * 
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class SerialExecutor implements Executor {

    final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    Runnable active;

    protected synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            BaseTask.THREAD_POOL_EXECUTOR.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable r) {
        tasks.offer(new SerialRunnable(this, r));
        if (active == null) {
            scheduleNext();
        }
    }
    
}
