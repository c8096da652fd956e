/*
 * EventBus receiver for ReleaseOwnStateActivity. It reacts only to code 5, and it moves that
 * event's data to the UI thread inside a ReleaseOwnStateResultRunnable. It returns 0 for every
 * code.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class ReleaseOwnStateEventListener
        implements EventReceiver {
    ReleaseOwnStateEventListener(ReleaseOwnStateActivity arg) {
        activity = arg;
    }

    @Override
    public int onEvent(int code, EventReceiver sender, Object data) {
        if (code == 5)
            activity.runOnUiThread(new ReleaseOwnStateResultRunnable(this, data));
        return 0;
    }

    final ReleaseOwnStateActivity activity;
}
