/*
 * Tracks the popup list's selection: a tap on the already selected row is ignored; otherwise the
 * mark moves first and the outer listener, if set, is called.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;
import android.widget.AdapterView;

class PopItemClickListener implements AdapterView.OnItemClickListener {
	final PopSortOrFilterView popView;

	PopItemClickListener(PopSortOrFilterView popView) {
		this.popView = popView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (popView.selectedIndex != position) {
			popView.selectItem(position);
			if (popView.onItemClickListener != null)
				popView.onItemClickListener.onItemClick(parent, view, position, id);
		}
	}
}
