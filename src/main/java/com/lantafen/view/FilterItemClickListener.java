/*
 * Handles a pick in the filter popup list. It reads the picked entry's "tag" from
 * filterParams.item at the same position and sets the label text for the tags "male", "female" and
 * "all". It then closes the popup and reports the tag and name to the listener.
 */
package com.lantafen.view;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final CardFilterView filterView;

    FilterItemClickListener(CardFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes filterParams.item directly, so the list must show those entries in
        // the same order.
        final String tag = filterView.filterParams.getJSONArray("item").getJSONObject(position).getString("tag");
        
        if (tag.equals("male")) {
            filterView.sexFilterText.setText("\u53ea\u770b\u7537\u751f");
        }
        else if (tag.equals("female")) {
            filterView.sexFilterText.setText("\u53ea\u770b\u5973\u751f");
        }
        else if (tag.equals("all")) {
            filterView.sexFilterText.setText("\u6027\u522b\u7b5b\u9009");
        }
        
        // With no listener set, the label still changes but the popup stays open.
        if (filterView.tagClickListener != null) {
            filterView.popupWindow.dismiss();
            filterView.tagClickListener.onFilterSelected(tag, filterView.filterParams.getJSONArray("item").getJSONObject(position).getString("name"));
        }
    }
}
