/*
 * Rebuilds the pager's pages through dataSetChanged both when adapter data changes and when it is
 * invalidated.
 */
package com.lantafen;

import android.database.DataSetObserver;

class PagerDataSetObserver extends DataSetObserver {

	final VerticalViewPager pager;

	PagerDataSetObserver(VerticalViewPager verticalViewPager) {
		pager = verticalViewPager;
	}

	@Override
	public void onChanged() {
		pager.dataSetChanged();
	}

	@Override
	public void onInvalidated() {
		pager.dataSetChanged();
	}

}
