/*
 * On its looper's thread, what 1 finishes the task with params[0] as the result and what 2 passes
 * all params to onProgressUpdate.
 */
package me.ixvelin.addWeixin.http;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler
{
    public void handleMessage(final Message msg) {
        final TaskMessage obj = (TaskMessage)msg.obj;
        switch (msg.what) {
            case 1: {
                obj.task.finish(obj.params[0]);
                break;
            }
            case 2: {
                obj.task.onProgressUpdate(obj.params);
                break;
            }
        }
    }
}
