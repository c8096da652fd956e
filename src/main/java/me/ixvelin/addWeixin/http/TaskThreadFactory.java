/*
 * Names threads "AsyncTask #n", with n counting up from 1 across every thread this factory makes;
 * the atomic counter keeps the names distinct when threads are created at the same time.
 */
package me.ixvelin.addWeixin.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory
{
    private final AtomicInteger threadCount;
    
    TaskThreadFactory() {
        super();
        this.threadCount = new AtomicInteger(1);
    }
    
    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + this.threadCount.getAndIncrement());
    }
}
