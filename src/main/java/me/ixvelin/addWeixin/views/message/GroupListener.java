/*
 * On bus event 20, posts a badge refresh for the message group's tabs onto the UI thread; other
 * events are ignored.
 */
package me.ixvelin.addWeixin.views.message;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class GroupListener implements EventReceiver {
	final MessageGroupView view;
	GroupListener(MessageGroupView groupView) {
		view=groupView;
	}
	@Override
	public int onEvent(int event, EventReceiver sender, Object data) {
		if (event==20){
			view.getRootView().post(new UpdateTabs(this));
		}
		return 0;
	}
}
