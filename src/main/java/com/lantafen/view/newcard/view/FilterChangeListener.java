/*
 * When a filter tag is picked, stores it as the handler's "filter" parameter, shows the loading
 * state, then refreshes so the next load uses that filter.
 */
package com.lantafen.view.newcard.view;

import com.lantafen.view.FilterSelectListener;

class FilterChangeListener implements FilterSelectListener {
	
	final NewFilterCardListView view;

	FilterChangeListener(NewFilterCardListView view) {
		this.view = view;
	}

	@Override
	public void onFilterSelected(String tagName, String listFilterValue) {
		view.getHandler().getParams().setParam("filter", tagName, true);
		view.startLoading();
		view.onRefresh();
	}

}
