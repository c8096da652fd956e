/*
 * On click, opens the filter popup anchored on the sex filter label, using CardFilterView's own
 * popup view and window.
 */
package com.lantafen.view;

import android.view.View;

class FilterApplyClickListener implements View.OnClickListener {
    final CardFilterView filterView;

    FilterApplyClickListener(CardFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View view) {
        filterView.showPopup(filterView.sexFilterText, filterView.popView, filterView.popupWindow);
    }
}
