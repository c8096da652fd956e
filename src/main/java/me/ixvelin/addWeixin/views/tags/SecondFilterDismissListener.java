/*
 * Returns the filter button of a TagHeaderFilterView to dark grey when its popup closes, undoing
 * the black set when it opened.
 */
package me.ixvelin.addWeixin.views.tags;

import android.widget.PopupWindow;

import me.ixvelin.addWeixin.R;

class SecondFilterDismissListener implements PopupWindow.OnDismissListener {
    final TagHeaderFilterView filterView;

    SecondFilterDismissListener(TagHeaderFilterView tagHeaderFilterView) {
        filterView = tagHeaderFilterView;
    }

    @Override
    public void onDismiss() {
        filterView.filterButton.setTextColor(filterView.getResources().getColor(R.color.darker_grey));
    }
}
