/*
 * Shows a location-failed message in the list view's city label.
 */
package me.ixvelin.addWeixin.views.feed;

class LocationFailTask implements Runnable {
    final LocationEventHandler handler;

    LocationFailTask(LocationEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listView.userCityView.setText("定位失败");
    }
}
