/*
 * Switches search to tab 1 the same way the first-tab listener switches to 0. It stores
 * currentTab, updates the tab selection, then moves the pager.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

class SearchSecondTabClickListener implements View.OnClickListener {

    final SearchView searchView;

    SearchSecondTabClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        searchView.currentTab = 1;
        searchView.updateTabSelection(searchView.currentTab);
        searchView.pager.setCurrentItem(searchView.currentTab);
    }
}
