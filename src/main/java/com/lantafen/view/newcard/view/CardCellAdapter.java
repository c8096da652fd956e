/*
 * Adapter that renders feed items as either ad cells or picture cells, chosen by each item's "ad"
 * field. It tags every view with its position as a string; CardScrollListener and CardListView
 * later compare those tags against visible positions to find specific children.
 */
package com.lantafen.view.newcard.view;

import android.util.Log;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

class CardCellAdapter extends BaseJsonArrayAdapter {
	
	final NewBaseCardListView view;

	CardCellAdapter(NewBaseCardListView view) {
		this.view = view;
	}

	private boolean isAdItem(int position) {
		try {
			// An item counts as an ad only when "ad" equals 2. A missing field makes intValue
			// throw, and that exception is caught, so the item falls back to a picture cell.
			if (getJsonAt(position).getInteger("ad").intValue() == 2)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, matching the 0 and 1 returned by getItemViewType.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isAdItem(position) ? 1 : 0;
	}

	@Override
	public View createView() {
		return null;
	}

	@Override
	public View createFallbackView(int position) {
		View view = null;
		if (isAdItem(position)) {
			view = View.inflate(this.view.getContext(), R.layout.cell_card_ad, null);
		} else
			view = View.inflate(this.view.getContext(), R.layout.cell_card_picture, null);
		view.setTag(String.valueOf(position));
		Log.e("bofang", "设置了tag为:" + position);
		return view;
	}

	@Override
	public void bindView(int position, View view) {
		Log.e("bofang", "设置了tag为:" + position);
		// The tag is set again on rebinding because a recycled view still carries the position it
		// was last shown at.
		view.setTag(String.valueOf(position));
		((CellBinder) view).bind(getJsonAt(position), 0);
	}
}
