/*
 * Routes event bus events to MainView. Event 23 posts a task that shows the user's avatar, and
 * event 20 posts one that updates the subtitle. Other ids are ignored, and the method always
 * returns 0.
 */
package me.ixvelin.addWeixin.views;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class MainViewEventListener implements EventReceiver {

    final MainView mainView;

    MainViewEventListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public int onEvent(int eventId, EventReceiver receiver, Object param) {
        if (eventId == 23) {
            // Posting to the root view runs the UI work on the main thread, whatever thread
            // delivered the event.
            mainView.getRootView().post(new MainViewShowImageTask(this));
        } else if (eventId == 20) {
            mainView.getRootView().post(new MainViewRefreshTask(this));
        }
        return 0;
    }
}
