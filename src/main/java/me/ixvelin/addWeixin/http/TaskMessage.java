/*
 * One ResultHandler message: the task plus either its result in params[0] or its progress values.
 */
package me.ixvelin.addWeixin.http;

class TaskMessage
{
    final BackgroundTask task;
    final Object[] params;
    
    TaskMessage(final BackgroundTask task, final Object... params) {
        super();
        this.task = task;
        this.params = params;
    }
}
