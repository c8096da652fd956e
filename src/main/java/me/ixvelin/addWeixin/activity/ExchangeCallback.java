/*
 * Event-bus receiver that answers any event by posting a refresh of the exchange info to the UI
 * thread of the exchange screen. The event code, sender and payload are ignored, and 0 is
 * returned.
 */
package me.ixvelin.addWeixin.activity;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class ExchangeCallback implements EventReceiver {

    final ExchangeWxActivity activity;

    ExchangeCallback(ExchangeWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onEvent(int getwhat, EventReceiver sender, Object arg) {
        activity.runOnUiThread(new ExchangeRefreshRunnable(this));
        return 0;
    }
}
