/*
 * Runs doInBackground on an executor thread and brings its result and progress back through one
 * shared ResultHandler. executeOnExecutor marks the task RUNNING, calls onPreExecute, stores the
 * params in the worker and submits the future. TaskWorker runs doInBackground and posts the
 * result, and TaskFuture posts one itself only when the worker never started. ResultHandler then
 * calls finish, which picks onPostExecute or onCancelledResult.
 */
package me.ixvelin.addWeixin.http;

import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ixvelin.addWeixin.util.ValidateUtil;

public abstract class BackgroundTask {
    private volatile TaskStatus status;
    private final AtomicBoolean cancelled;
    private final FutureTask future;
    final AtomicBoolean taskInvoked;

    private final TaskCallable worker;
    private static final ThreadFactory threadFactory = new TaskThreadFactory();
    /**
     * Holds at most 10 waiting tasks; when it is full and 128 threads exist, DiscardOldestPolicy
     * drops the oldest queued task to admit the new one.
     */
    private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);

    /**
     * Five core threads; more tasks wait in workQueue, and extra threads, which end after 1 second
     * idle, start only once that queue is full.
     */
    public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            BackgroundTask.workQueue, BackgroundTask.threadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Tasks here run one after another in submission order.
     */
    public static final Executor serialExecutor =
            ValidateUtil.isSdkAtLeast11() ? new SerialExecutor()
                    : Executors.newSingleThreadExecutor(threadFactory);

    public static final Executor parallelExecutor = Executors.newFixedThreadPool(2, threadFactory);

    /**
     * Built during class initialisation, so it uses the looper of the thread that first loads this
     * class.
     */
    private static final ResultHandler handler = new ResultHandler();
    private static volatile Executor defaultExecutor = BackgroundTask.serialExecutor;

    public BackgroundTask() {
        this.status = TaskStatus.PENDING;
        this.cancelled = new AtomicBoolean();
        this.taskInvoked = new AtomicBoolean();
        this.worker = new TaskWorker(this);
        this.future = new TaskFuture(this, this.worker);
    }

    /**
     * Posts only if the worker never ran; otherwise TaskWorker already posted, and a second post
     * would call finish twice.
     */
    final void publishResult(final Object result) {
        if (!this.taskInvoked.get()) {
            this.postResult(result);
        }
    }

    /**
     * Sends a what 1 message that ResultHandler turns into finish; returns its argument so
     * TaskWorker can return it as the future's result.
     */
    final Object postResult(final Object o) {
        final Message obtainMessage = handler.obtainMessage(1, new TaskMessage(this, o));
        obtainMessage.sendToTarget();
        return o;
    }

    final void finish(final Object o) {
        if (this.isCancelled()) {
            this.onCancelledResult(o);
        } else {
            this.onPostExecute(o);
        }
        this.status = TaskStatus.FINISHED;
    }

    protected abstract Object doInBackground(final Object... p0);

    public BackgroundTask execute(final Object... params) {
        return this.executeOnExecutor(BackgroundTask.defaultExecutor, params);
    }

    /**
     * Hands progress values to onProgressUpdate on the handler's thread (what 2), unless cancelled.
     */
    public final void publishProgress(final Object... values) {
        if (!this.isCancelled()) {
            handler.obtainMessage(2, new TaskMessage(this, values)).sendToTarget();
        }
    }

    public final BackgroundTask executeOnExecutor(final Executor executor, final Object... params) {
        try {
            if (this.status != TaskStatus.PENDING) {
                switch (this.status) {
                    case RUNNING:
                        throw new IllegalStateException("Cannot execute task: the task is already running.");
                    case FINISHED:
                        throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        this.status = TaskStatus.RUNNING;
        this.onPreExecute();
        this.worker.params = params;
        executor.execute(this.future);
        return this;
    }

    protected void onPreExecute() {
    }

    protected void onPostExecute(final Object o) {
    }

    /**
     * The flag is set before cancelling the future, so even a result that is already on its way is
     * routed to onCancelledResult by finish.
     */
    public boolean cancel(final boolean mayInterruptIfRunning) {
        this.cancelled.set(true);
        return this.future.cancel(mayInterruptIfRunning);
    }

    protected void onCancelled() {
    }

    protected void onCancelledResult(final Object o) {
        this.onCancelled();
    }

    protected void onProgressUpdate(final Object... values) {
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }
}
