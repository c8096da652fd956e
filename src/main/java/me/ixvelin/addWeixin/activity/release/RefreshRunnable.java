/*
 * Runnable that redraws the activity's media view; it has to be posted to the UI thread.
 */
package me.ixvelin.addWeixin.activity.release;

class RefreshRunnable
        implements Runnable {
    RefreshRunnable(BaseReleaseStateActivity arg) {
        activity = arg;
    }

    public void run() {
        activity.refreshMediaView();
    }

    final BaseReleaseStateActivity activity;
}
