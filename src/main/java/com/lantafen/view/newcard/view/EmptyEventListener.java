/*
 * Event receiver that does nothing with any event it receives and always returns 0.
 */
package com.lantafen.view.newcard.view;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class EmptyEventListener implements EventReceiver {
	
	final NewBaseCardListView view;

	EmptyEventListener(NewBaseCardListView view) {
		this.view = view;
	}

	// 不处理任何事件
	@Override
	public int onEvent(int event, EventReceiver sender, Object info) {
		return 0;
	}

}
