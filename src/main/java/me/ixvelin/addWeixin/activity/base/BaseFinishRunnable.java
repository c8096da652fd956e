/*
 * Calls finish on the listener's activity; BaseActivityEventListener posts it with runOnUiThread.
 */
package me.ixvelin.addWeixin.activity.base;

/**
 * Runnable to finish BaseActivity.
 */
class BaseFinishRunnable implements Runnable {

    final BaseActivityEventListener listener;

    BaseFinishRunnable(BaseActivityEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
