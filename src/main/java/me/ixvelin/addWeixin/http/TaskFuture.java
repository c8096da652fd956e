/*
 * A FutureTask that delivers a result through the task when the worker posted none.
 */
package me.ixvelin.addWeixin.http;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask
{
    final BackgroundTask task;
    
    TaskFuture(final BackgroundTask task, final Callable callable) {
        super(callable);
        this.task = task;
    }
    
    @Override
    protected void done() {
        try {
            // get returns at once since done runs after completion; publishResult posts only if
            // the worker never started.
            this.task.publishResult(this.get());
        }
        catch (InterruptedException ex) {}
        catch (ExecutionException ex2) {
            // doInBackground threw: a null result still reaches onPostExecute.
            this.task.postResult(null);
        }
        catch (CancellationException ex3) {
            // If cancelled before the worker ran, null is posted so finish still reaches the
            // cancelled hook.
            this.task.publishResult(null);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
