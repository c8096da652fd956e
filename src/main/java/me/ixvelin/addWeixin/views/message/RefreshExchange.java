/*
 * Runnable that reloads the exchange list through onRefresh once it is posted and run.
 */
package me.ixvelin.addWeixin.views.message;

class RefreshExchange implements Runnable {
	final ExchangeListener listener;
	RefreshExchange(ExchangeListener exchangeListener) {
		listener=exchangeListener;
	}
	@Override
	public void run() {
		listener.view.onRefresh();
	}
}
