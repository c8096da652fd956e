/*
 * Finishes the activity held by a PhoneInputEventListener; the listener posts it through
 * runOnUiThread, so the finish runs on the UI thread.
 */
package me.ixvelin.addWeixin.activity.Login;

/**
 * Runnable to finish PhoneInputActivities.
 *
 * @see PhoneInputEventListener
 */
class FinishPhoneInputRunnable implements Runnable {

    final PhoneInputEventListener listener;

    FinishPhoneInputRunnable(PhoneInputEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
