/*
 * Event-bus receiver that closes the login screen on any event, posting the finish to the UI
 * thread through LoginFinishRunnable. The arguments are ignored, and 0 is returned.
 */
package me.ixvelin.addWeixin.activity;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class LoginCallback implements EventReceiver {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onEvent(int getwhat, EventReceiver sender, Object arg) {
        activity.runOnUiThread(new LoginFinishRunnable(this));
        return 0;
    }
}
