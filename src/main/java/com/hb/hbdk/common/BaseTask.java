/*
 * Runs doInBackground on a background executor and delivers progress and the result through one
 * shared handler. Each instance wraps a WorkerCallable in a future. executeOnExecutor stores the
 * params, calls onPreExecute on the calling thread and submits the future. The worker posts the
 * result as message 1 to InternalHandler, which calls finish; finish picks onPostExecute or
 * onCancelled and marks the task FINISHED. Each task can be executed only once.
 */
package com.hb.hbdk.common;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTask<Params, Progress, Result> {

	private static final ThreadFactory threadFactory = new NamedThreadFactory();
    /**
     * Holds at most 10 waiting tasks for THREAD_POOL_EXECUTOR.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);
    /**
     * Keeps 5 core threads and grows to at most 128, with extra threads ending after 1 second
     * idle. When the queue is full and all threads are busy, the oldest queued task is dropped.
     */
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    
    public static final Executor SERIAL_EXECUTOR = VersionUtils.isHoneycombOrLater() ? new SerialExecutor() : Executors.newSingleThreadExecutor(threadFactory);
    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2, threadFactory);
    /**
     * Created when the class loads, so it binds to the looper of the thread that first uses
     * BaseTask, and finish and onProgressUpdate run on that thread.
     */
    private static final InternalHandler sHandler = new InternalHandler();
    
    /**
     * Plain execute submits here, so by default tasks run one after another.
     */
    private static volatile Executor defaultExecutor = SERIAL_EXECUTOR;
    
    private volatile Status status = Status.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final TaskCallable<Params, Result> worker;
    private final FutureTask<Result> future;
    
    public BaseTask() {
        worker = new WorkerCallable(this);
        future = new WorkerFuture(this, worker);
    }
    
    /*
     * @throws IllegalStateException if status is not <li>PENDING</li>, if the task is running, 
     *  or if the task has already been executed.
     */
    public final BaseTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(defaultExecutor, params);
    }
    
    @SuppressWarnings("incomplete-switch")
	public final BaseTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        // Only a PENDING task may start: RUNNING and FINISHED both throw, so calling this again
        // fails even after the task has completed.
        if (status != Status.PENDING) {
            switch (status) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task:"+ " the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task:"+ " the task has already been executed "
                        + "(a task can be executed only once)");
            }
        }

        // Status becomes RUNNING before onPreExecute, and params are stored before submission, so
        // the worker always sees them.
        status = Status.RUNNING;

        onPreExecute();
        
        worker.params = params;
        exec.execute(future);

        return this;
    }
    
    protected void onPreExecute() {
    }
    
    protected void onPostExecute(Result result) {
    }
    
    protected void onProgressUpdate(Progress... values) {
    }
    
    protected void onCancelled(Result result) {
        onTaskCancelled();
    }
    
    public final boolean isCancelled() {
        return cancelled.get();
    }
    
    protected void onTaskCancelled() {
    }
    
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the future is cancelled, so isCancelled is true even if the
        // future had already completed, and a later finish calls onCancelled.
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }
    
    protected final void publishProgress(Progress... values) {
        // Progress published after cancel is dropped.
        if (!isCancelled()) {
            // 2: progress update message
            sHandler.obtainMessage(2, new TaskResult<Progress>(this, values)).sendToTarget();
        }
    }
    
    @SuppressWarnings("unchecked")
	Result postResult(Result result) {
        TaskResult<Result> message = new TaskResult<Result>(this, result);
        // 1: result message
        sHandler.obtainMessage(1, message).sendToTarget();
        return result;
    }
    
    void postResultIfNotInvoked(Result result) {
        // Posts only if the worker never started, because WorkerCallable sets taskInvoked before
        // it does anything else.
        final boolean isExecuted = taskInvoked.get();
        if (!isExecuted) {
            postResult(result);
        }
    }
    
	protected abstract Result doInBackground(Params... params);

	final void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }
}
