/*
 * On a pool thread it first flags the task as invoked, so TaskFuture.done won't post a second
 * result, then runs doInBackground at lower priority and posts the result.
 */
package me.ixvelin.addWeixin.http;

class TaskWorker extends TaskCallable
{
    final BackgroundTask task;
    
    TaskWorker(final BackgroundTask task) {
        super();
        this.task = task;
    }
    
    @Override
    public Object call() {
        this.task.taskInvoked.set(true);
        android.os.Process.setThreadPriority(10);
        return this.task.postResult(this.task.doInBackground(this.params));
    }
}
