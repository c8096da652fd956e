/*
 * Posted by NewLogicCardListView.onListRefreshed with a 100 ms delay, it simply calls
 * refreshFirstPicture.
 */
package com.lantafen.view.newcard.view;

/**
 * 在第一个图片卡片上显示兑换提示
 * 
 */
class RefreshPicturesRunnable implements Runnable {
	final NewLogicCardListView view;

	RefreshPicturesRunnable(NewLogicCardListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshFirstPicture();
	}
}
