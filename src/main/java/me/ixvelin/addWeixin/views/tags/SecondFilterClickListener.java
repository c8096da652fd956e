/*
 * Opens the filter popup of a TagHeaderFilterView when its button is tapped, but only once
 * headerData is loaded. The filter button turns black and the sort button dark grey to show which
 * popup is open.
 */
package me.ixvelin.addWeixin.views.tags;

import android.view.View;

import me.ixvelin.addWeixin.R;

class SecondFilterClickListener implements View.OnClickListener {
    final TagHeaderFilterView filterView;

    SecondFilterClickListener(TagHeaderFilterView tagHeaderFilterView) {
        filterView = tagHeaderFilterView;
    }

    @Override
    public void onClick(View view) {
        // Before the header data arrives, a tap does nothing.
        if (filterView.headerData != null) {
            filterView.filterButton.setTextColor(filterView.getResources().getColor(R.color.black));
            filterView.sortButton.setTextColor(filterView.getResources().getColor(R.color.darker_grey));
            filterView.showPopup(filterView.filterButton, filterView.filterView, filterView.filterPopup);
        }
    }
}
