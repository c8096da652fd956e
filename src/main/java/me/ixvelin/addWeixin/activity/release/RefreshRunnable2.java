package me.ixvelin.addWeixin.activity.release;

/**
 * Same refresh as RefreshRunnable, kept as a separate task.
 */
class RefreshRunnable2
        implements Runnable {
    RefreshRunnable2(BaseReleaseStateActivity arg) {
        activity = arg;
    }

    public void run() {
        activity.refreshMediaView();
    }

    final BaseReleaseStateActivity activity;
}
