/*
 * Runs tasks one at a time, first in first out, on threadPoolExecutor threads; each wrapper
 * schedules the next queued task when its own task ends.
 */
package me.ixvelin.addWeixin.http;

import android.annotation.TargetApi;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@TargetApi(11)
class SerialExecutor implements Executor
{
    final ArrayDeque tasks;
    Runnable active;
    
    SerialExecutor() {
        super();
        this.tasks = new ArrayDeque();
    }
    
    protected synchronized void scheduleNext() {
        if ((this.active = (Runnable) this.tasks.poll()) != null) {
            BackgroundTask.threadPoolExecutor.execute(this.active);
        }
    }
    
    @Override
    public synchronized void execute(final Runnable r) {
        this.tasks.offer(new SerialRunnable(this, r));
        // Otherwise the running task's wrapper starts this one.
        if (this.active == null) {
            this.scheduleNext();
        }
    }
}
