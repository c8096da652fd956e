/*
 * Ends a pager scroll by marking the state idle first and then completing the scroll.
 */
package com.lantafen;

import android.support.v4.view.ViewPager;

class EndScrollRunnable implements Runnable {
	final VerticalViewPager pager;

	EndScrollRunnable(VerticalViewPager verticalViewPager) {
		pager = verticalViewPager;
	}

	@Override
	public void run() {
		pager.setScrollState(ViewPager.SCROLL_STATE_IDLE);
		pager.completeScroll();
	}
}
