/*
 * Finishes the activity held by a PhoneResetEventListener, run on the UI thread when that listener
 * receives event type 1.
 */
package me.ixvelin.addWeixin.activity.Login;

/**
 * Runnable to finish PhoneResetActivity.
 */
class FinishPhoneResetRunnable implements Runnable {

    final PhoneResetEventListener listener;

    FinishPhoneResetRunnable(PhoneResetEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
