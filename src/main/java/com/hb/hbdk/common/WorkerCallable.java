/*
 * Runs inside the future: it first marks the task as invoked, lowers its thread to background
 * priority, runs doInBackground with the params stored before submission, and posts the result to
 * the handler.
 */
package com.hb.hbdk.common;

import android.os.Process;

/**
 * The callable that runs {@link BaseTask#doInBackground} and posts its result.
 * 
 */
class WorkerCallable extends TaskCallable {

    final BaseTask task;

    WorkerCallable(BaseTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground(params));
    }
    
}
