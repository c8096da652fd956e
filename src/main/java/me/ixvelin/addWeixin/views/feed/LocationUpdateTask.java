/*
 * Copies LocateManager.city into the list view's city label; posted on the UI thread after event
 * 31.
 */
package me.ixvelin.addWeixin.views.feed;

import me.ixvelin.addWeixin.core.LocateManager;

class LocationUpdateTask implements Runnable {
    final LocationEventHandler handler;

    LocationUpdateTask(LocationEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listView.userCityView.setText(LocateManager.city);
    }
}
