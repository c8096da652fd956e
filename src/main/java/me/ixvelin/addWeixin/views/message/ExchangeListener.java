/*
 * Receives bus events for the exchange list and posts a Runnable on the view's root for each
 * handled one, so the list work runs on the UI thread.
 */
package me.ixvelin.addWeixin.views.message;

import me.ixvelin.addWeixin.eventbus.EventReceiver;

class ExchangeListener implements EventReceiver {
	final MessageExchangeView view;
	ExchangeListener(MessageExchangeView exchangeView) {
		view=exchangeView;
	}
	@Override
	public int onEvent(int event, EventReceiver sender, Object data) {
		if (event==30){
			view.getRootView().post(new RemoveExchangeItem(this,data));
		}else if(event==26){
			view.getRootView().post(new ShowExchangeTab(this));
		}else if(event==36){
			view.getRootView().post(new RefreshExchange(this));
		}

		// Returns 0 for every event, handled or not.
		return 0;
	}
}
