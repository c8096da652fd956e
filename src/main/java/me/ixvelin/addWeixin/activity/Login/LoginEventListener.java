/*
 * Bus receiver for the login screen: event id 1 closes the activity on the UI thread, any other id
 * is ignored, and it returns 0 in every case.
 */
package me.ixvelin.addWeixin.activity.Login;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class LoginEventListener implements EventReceiver {
    final PhoneLoginActivity activity;

    LoginEventListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override public int onEvent(int eventId, EventReceiver sender, Object args) {
        switch (eventId) {
            case 1:
                activity.runOnUiThread(new FinishRunnable(this));
                break;
        }

        return 0;
    }
}
