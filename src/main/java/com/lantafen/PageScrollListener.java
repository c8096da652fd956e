/*
 * Relays a card pager's page-change callbacks unchanged to the pager's pageChangeListener field;
 * when that field is null the callback is dropped. The field is read on every call, so a listener
 * set later takes effect at once.
 */
package com.lantafen;

import android.support.v4.view.ViewPager;

class PageScrollListener implements ViewPager.OnPageChangeListener {

	final CardVerticalViewPager pager;

	PageScrollListener(CardVerticalViewPager cardVerticalViewPager) {
		pager = cardVerticalViewPager;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pager.pageChangeListener != null)
			pager.pageChangeListener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (pager.pageChangeListener != null)
			pager.pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		if (pager.pageChangeListener != null)
			pager.pageChangeListener.onPageSelected(position);
	}

}
