/*
 * Routes bus events for the number book to the UI thread: event 22 posts removal of the item with
 * the given id, and event 19 posts a list refresh; other events are ignored.
 */
package me.ixvelin.addWeixin.views.message;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class WxBookListener implements EventReceiver {
	final MessageWxBookView view;
	WxBookListener(MessageWxBookView wxBookView) {
		view=wxBookView;
	}
	@Override
	public int onEvent(int event, EventReceiver sender, Object data) {
		if (event==22){
			view.getRootView().post(new RemoveWxBookItem(this,data));
		}else if(event==19){
			view.getRootView().post(new RefreshWxBook(this));
		}

		return 0;
	}
}
