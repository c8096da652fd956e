/*
 * Runnable that reloads the number-book list through onRefresh once it is posted and run.
 */
package me.ixvelin.addWeixin.views.message;

class RefreshWxBook implements Runnable {
	final WxBookListener listener;
	RefreshWxBook(WxBookListener wxBookListener) {
		listener=wxBookListener;
	}
	@Override
	public void run() {
		listener.view.onRefresh();
	}
}
