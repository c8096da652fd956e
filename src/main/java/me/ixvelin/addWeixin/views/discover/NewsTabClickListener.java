/*
 * Handles a tap on the newest tab: it restyles the header's tabs, then reports the sort key "ts"
 * to the header's callback.
 */
package me.ixvelin.addWeixin.views.discover;

import android.view.View;

class NewsTabClickListener implements View.OnClickListener {
    final DiscoverHeaderView headerView;

    NewsTabClickListener(DiscoverHeaderView view){
        this.headerView=view;
    }

    @Override
    public void onClick(View v) {
        // 选择最新排序
        headerView.selectNewsTab();
        headerView.callback.onSortSelected("ts");
    }
}
