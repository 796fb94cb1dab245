/*
 * Wraps one runnable for SerialExecutor; the finally block starts the next queued runnable even
 * when this one throws, so a failure does not stop the queue.
 */
package com.hb.hbdk.common;

/**
 * A {@link Runnable} wrapper which is using to execute tasks serially.
 * 
 */
class SerialRunnable implements Runnable {

    final SerialExecutor serialExecutor;
    private final Runnable runnable;

    SerialRunnable(SerialExecutor serialExecutor, Runnable runnable) {
        this.serialExecutor = serialExecutor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            serialExecutor.scheduleNext();
        }
    }
    
}
