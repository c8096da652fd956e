/*
 * Callback for snapping back to the current card. Each animation step pins position at the given
 * offset from the list top, and the end asks customerScrollListener, if set, to refresh.
 */
package com.lantafen.view.newcard.view;

class CurrentItemScrollCallback implements ScrollAnimationListener {
	
	final CardScrollListener scrollListener;
	final int position;
	
	CurrentItemScrollCallback(CardScrollListener scrollListener, int position) {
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
