/*
 * Applies a chosen sort order: puts the tapped entry's name into the request's sort parameter,
 * reloads the feed list, and closes the sort popup.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.AnalyticsHelper;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final FeedListView listView;

    SortItemClickListener(FeedListView feedListView) {
        this.listView = feedListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((FeedDataSource) listView.handler).getItems3();
        AnalyticsHelper.trackEvent("tag_click_sort");
        String key = ((JSONObject) parent.getAdapter().getItem(position)).getString("name");
        // Set before startLoading and onRefresh so the reload uses the new order; the popup is
        // dismissed last.
        listView.handler.getRequest().setParam("sort", key, true);
        listView.startLoading();
        listView.onRefresh();
        listView.tagHeader.sortPopup.dismiss();
    }
}
