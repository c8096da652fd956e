/*
 * Refreshes the exchange list, then selects tab 2 of the parent MessageGroupView and asks it to
 * refresh its current page.
 */
package me.ixvelin.addWeixin.views.message;

class ShowExchangeTab implements Runnable {
	final ExchangeListener listener;
	ShowExchangeTab(ExchangeListener exchangeListener) {
		listener=exchangeListener;
	}
	@Override
	public void run() {
		listener.view.onRefresh();
		((MessageGroupView)listener.view.getParentView()).selectTab(2, true);
	}
}
