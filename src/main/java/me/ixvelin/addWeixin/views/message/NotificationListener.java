/*
 * Handles bus event 21 by posting onto the UI thread the removal of the notification whose id is
 * the event data; it returns 0 for every event.
 */
package me.ixvelin.addWeixin.views.message;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class NotificationListener implements EventReceiver {
	final MessageNotificationView view;
	NotificationListener(MessageNotificationView notificationView) {
		view=notificationView;
	}
	@Override
	public int onEvent(int event, EventReceiver sender, Object data) {
		if (event==21){
			view.getRootView().post(new RemoveNotificationItem(this,data));
		}

		return 0;
	}
}
