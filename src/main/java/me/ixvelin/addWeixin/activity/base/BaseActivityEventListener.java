/*
 * Finishes the owning activity on the UI thread for any event it receives, ignoring type, target
 * and data; it always returns 0.
 */
package me.ixvelin.addWeixin.activity.base;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

/**
 * Event listener for BaseActivity.
 */
class BaseActivityEventListener implements EventReceiver {

    final BaseActivity activity;

    BaseActivityEventListener(BaseActivity activity) { this.activity = activity; }

    @Override
    public int onEvent(int eventType, EventReceiver target, Object extraData) {
        activity.runOnUiThread(new BaseFinishRunnable(this));
        return 0;
    }
}
