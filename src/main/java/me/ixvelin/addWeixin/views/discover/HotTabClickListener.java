/*
 * Handles a tap on the hot tab: it restyles the header's tabs, then reports the sort key "hot" to
 * the header's callback.
 */
package me.ixvelin.addWeixin.views.discover;

import android.view.View;

class HotTabClickListener implements View.OnClickListener {
    final DiscoverHeaderView headerView;

    HotTabClickListener(DiscoverHeaderView view){
        this.headerView=view;
    }

    @Override
    public void onClick(View v) {
        // 选择热门排序
        headerView.selectHotTab();
        headerView.callback.onSortSelected("hot");
    }
}
