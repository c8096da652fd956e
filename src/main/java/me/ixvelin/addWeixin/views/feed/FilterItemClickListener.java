/*
 * Applies a chosen filter: puts the tapped entry's name into the request's filter parameter,
 * reloads the feed list, and closes the filter popup.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.AnalyticsHelper;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final FeedListView listView;

	FilterItemClickListener(FeedListView feedListView) {
		this.listView = feedListView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((FeedDataSource) listView.handler).getItems3();
		AnalyticsHelper.trackEvent("tag_click_filt");
		String key = ((JSONObject) parent.getAdapter().getItem(position)).getString("name");
		// The parameter is set before startLoading and onRefresh so the reload carries it.
		listView.handler.getRequest().setParam("filter", key, true);
		listView.startLoading();
		listView.onRefresh();

		listView.tagHeader.filterPopup.dismiss();
	}
}
