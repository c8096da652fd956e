/*
 * Re-runs the card view's page-selected handling for the first page.
 */
package com.lantafen;

class DelayedScrollTask implements Runnable {

	final BaseCommonCardView cardView;

	DelayedScrollTask(BaseCommonCardView baseCommonCardView) {
		this.cardView = baseCommonCardView;
	}

	@Override
	public void run() {
		cardView.onPageSelected(0);
	}
}
