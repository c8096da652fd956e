/*
 * Event bus receiver for the user home view: every event is posted to the root view as a reload
 * task carrying the event type.
 */
package me.ixvelin.addWeixin.views.userhome;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class UserHomeEventListener implements EventReceiver {
    final UserHomeView homeView;

    UserHomeEventListener(UserHomeView view) {
        homeView = view;
    }

    @Override
    public int onEvent(int eventType, EventReceiver receiver,
                       Object eventParam) {
        homeView.getRootView().post(new UserHomeReloadTask(this, eventType));
        return 0;
    }
}
