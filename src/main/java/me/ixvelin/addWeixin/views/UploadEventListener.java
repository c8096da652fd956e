/*
 * Posts every event it receives, unfiltered, to the info view's root view as an UpdateResultTask,
 * which decides by id what to change. It always returns 0.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class UploadEventListener implements EventReceiver {

    final IndividualInfoView infoView;

    UploadEventListener(IndividualInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public int onEvent(int eventId, EventReceiver receiver, Object param) {
        infoView.rootView.post(new UpdateResultTask(this, eventId, param));
        return 0;
    }

}
