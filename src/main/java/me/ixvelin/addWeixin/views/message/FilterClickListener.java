/*
 * Opens the filter popup under the filter text when clicked, but only after bind has stored filter
 * data.
 */
package me.ixvelin.addWeixin.views.message;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final MessageHeaderFilterView view;
	FilterClickListener(MessageHeaderFilterView filterView) {
		view=filterView;
	}
	@Override
	public void onClick(View arg0) {
		if(view.filterData!=null){
			view.showPopup(view.filterText, view.filterView, view.popupWindow);
		}
	}
}
