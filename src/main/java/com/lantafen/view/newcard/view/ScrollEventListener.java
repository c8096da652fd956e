/*
 * Callbacks a card list exposes to its host: a position change as new then old, scroll start and
 * finish, and a refresh request.
 */
package com.lantafen.view.newcard.view;

public interface ScrollEventListener {

	void onScrollChanged(int scrollTo, int lastScrollTo);

	void onScrollStarted();
	
	void onScrollFinished();
	
	void onRefreshRequested();

}
