/*
 * Names each thread it creates "AsyncTask #n", with n counting up atomically from 1, so the first
 * three threads are #1, #2 and #3.
 */
package com.hb.hbdk.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} implementation that creates numbered threads.
 * 
 */
class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
    }
}
