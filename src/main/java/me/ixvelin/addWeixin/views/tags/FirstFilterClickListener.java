/*
 * Opens the sort popup of a TagHeaderFilterView when its button is tapped, but only once
 * headerData is loaded. The sort button turns black and the filter button dark grey to show which
 * popup is open.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import me.ixvelin.addWeixin.R;

class FirstFilterClickListener implements View.OnClickListener {
    final TagHeaderFilterView filterView;

    FirstFilterClickListener(TagHeaderFilterView tagHeaderFilterView) {
        filterView = tagHeaderFilterView;
    }

    @Override
    public void onClick(View view) {
        // Before the header data arrives, a tap does nothing.
        if (filterView.headerData != null) {
            filterView.sortButton.setTextColor(filterView.getResources().getColor(R.color.black));
            filterView.filterButton.setTextColor(filterView.getResources().getColor(R.color.darker_grey));
            filterView.showPopup(filterView.sortButton, filterView.sortView, filterView.sortPopup);
        }
    }
}
