/*
 * Callback for snapping forward to the next card. Each step places position at offset i from the
 * list top, and the end requests a refresh from customerScrollListener when one is set.
 */
package com.lantafen.view.newcard.view;

class NextItemScrollCallback implements ScrollAnimationListener {
	final CardScrollListener scrollListener;
	final int position;

	NextItemScrollCallback(CardScrollListener scrollListener, int position) {
		this.scrollListener = scrollListener;
		this.position = position;
	}

	@Override
	public void onAnimationEnd() {
		if (scrollListener.listView.customerScrollListener != null)
			scrollListener.listView.customerScrollListener.onRefreshRequested();
	}

	@Override
	public void onAnimationStep(int i) {
		scrollListener.listView.setSelectionFromTop(position, i);
	}

}
