package com.lantafen.view.newcard.view;

import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.eventbus.EventReceiver;

/**
 * Event 5 (a card was published or edited): a successful result reloads the list on the UI
 * thread, so the new card shows. Other events are ignored.
 */
class CardEventListener implements EventReceiver, Runnable {

	final NewBaseCardListView view;

	CardEventListener(NewBaseCardListView view) {
		this.view = view;
	}

	@Override
	public int onEvent(int event, EventReceiver sender, Object info) {
		// The cast relies on event 5 always carrying an ApiResponse. Other events stop at the
		// first test and are never cast.
		if (event == 5 && ((ApiResponse) info).isSuccess()) {
			try {
				// The reload is posted rather than called, so refreshData runs on the UI thread. A
				// failure to post is only logged, and the list then stays as it was.
				view.getRootView().post(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	@Override
	public void run() {
		view.refreshData();
	}
}
