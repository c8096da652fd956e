/*
 * When the filter popup closes, turns the indicator arrow back down through
 * CardFilterView.rotateArrowDown.
 */
package com.lantafen.view;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final CardFilterView filterView;

    FilterDismissListener(CardFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onDismiss() {
        filterView.rotateArrowDown();
    }
}
