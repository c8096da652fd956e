/*
 * Bus receiver for a phone reset activity: event type 1 finishes it on the UI thread through
 * FinishPhoneResetRunnable; every other type is ignored, and 0 is returned.
 */
package me.ixvelin.addWeixin.activity.Login;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

/**
 * Event Listener for PhoneReset.
 */
class PhoneResetEventListener implements EventReceiver {

    final BasePhoneResetActivity activity;

    PhoneResetEventListener(BasePhoneResetActivity activity) { this.activity = activity; }

    @Override
    public int onEvent(int eventType, EventReceiver target, Object extraData) {
        switch (eventType) {
            case 1:
                activity.runOnUiThread(new FinishPhoneResetRunnable(this));
                break;
        }
        return 0;
    }
}
