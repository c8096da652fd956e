/*
 * Event-bus receiver for EditStateActivity. For data id 5, it posts ApiSuccessRunnable with the
 * payload to the UI thread. Other ids are ignored, and it always returns 0.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class CardEventListener implements EventReceiver {

    final EditStateActivity activity;

    CardEventListener(EditStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onEvent(int dataId, EventReceiver sender, Object data) {
        switch (dataId) {
            case 5:
                activity.runOnUiThread(new ApiSuccessRunnable(this, data));
                break;
        }

        return 0;
    }
}
