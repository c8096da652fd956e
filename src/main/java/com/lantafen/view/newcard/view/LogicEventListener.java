/*
 * Receives event-bus events for a NewLogicCardListView and, instead of changing data on the
 * caller's thread, posts a runnable to the view's root view. Each code maps to one runnable:
 * NotifyDataRunnable, AddCommentRunnable or VoteUpdateRunnable. Any other code is ignored, and
 * failures to post are printed and swallowed.
 */
package com.lantafen.view.newcard.view;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class LogicEventListener implements EventReceiver {

	final NewLogicCardListView view;

	LogicEventListener(NewLogicCardListView view) {
		this.view = view;
	}

	// 29 刷新数据，14 新增评论，28 赞/踩更新
	@Override
	public int onEvent(int event, EventReceiver sender, Object info) {
		if (event == 29) {
			try {
				view.getRootView().post(new NotifyDataRunnable(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (event == 14) {
			try {
				view.getRootView().post(new AddCommentRunnable(this, info));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (event == 28) {
			try {
				view.getRootView().post(new VoteUpdateRunnable(this, info));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return 0;
	}

}
