/*
 * Wraps a task for SerialExecutor; the finally block schedules the next task even if this one
 * throws, so the queue keeps moving.
 */
package me.ixvelin.addWeixin.http;

class SerialRunnable implements Runnable {
    final SerialExecutor executor;
    final Runnable runnable;

    SerialRunnable(final SerialExecutor executor, final Runnable runnable) {
        super();
        this.executor = executor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } finally {
            this.executor.scheduleNext();
        }
    }
}
