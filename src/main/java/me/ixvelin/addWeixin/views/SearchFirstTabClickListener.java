/*
 * Switches search to tab 0. It stores the index in currentTab, then updates the tab headers and
 * moves the pager, so both read the same stored value.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

class SearchFirstTabClickListener implements View.OnClickListener {

    final SearchView searchView;

    SearchFirstTabClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        searchView.currentTab = 0;
        searchView.updateTabSelection(searchView.currentTab);
        searchView.pager.setCurrentItem(searchView.currentTab);
    }
}
