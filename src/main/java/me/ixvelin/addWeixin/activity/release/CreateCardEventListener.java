/*
 * EventBus receiver for CreateCardActivity that acts only on event code 5. It moves that event's
 * data to the UI thread inside a CreateCardResultRunnable and returns 0 for every code.
 */
package me.ixvelin.addWeixin.activity.release;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class CreateCardEventListener
        implements EventReceiver {
    CreateCardEventListener(CreateCardActivity arg) {
        activity = arg;
    }

    @Override
    public int onEvent(int code, EventReceiver sender, Object data) {
        if (code == 5) {
            activity.runOnUiThread(new CreateCardResultRunnable(this, data));
        }
        return 0;
    }

    final CreateCardActivity activity;
}
