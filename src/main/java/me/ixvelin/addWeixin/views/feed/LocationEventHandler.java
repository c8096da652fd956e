/*
 * Turns location events into UI-thread updates of the city label: 31 posts LocationUpdateTask, 32
 * posts LocationFailTask, and other types are ignored.
 */
package me.ixvelin.addWeixin.views.feed;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class LocationEventHandler implements EventReceiver {
    final LocationListView listView;

    LocationEventHandler(LocationListView listView) {
        this.listView = listView;
    }

    @Override
    public int onEvent(int eventType, EventReceiver eventReceiver, Object args) {
        if (eventType == 31) {
            listView.getRootView().post(new LocationUpdateTask(this));
        } else if (eventType == 32) {
            listView.getRootView().post(new LocationFailTask(this));
        }
        // Always returns 0.
        return 0;
    }

}
