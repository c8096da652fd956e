/*
 * Builds card views for the card pager from feed items: ad items get the ad layout, the rest the
 * picture layout, and binding hands the item to the view as a CellBinder.
 */
package com.lantafen;

import android.view.View;
import android.view.ViewGroup;

import com.lantafen.adapter.BaseCardAdapter;
import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.image.ImageCallback;

class DefaultCardAdapter extends BaseCardAdapter {

	final BaseCommonCardView cardView;

	DefaultCardAdapter(BaseCommonCardView baseCommonCardView) {
		cardView = baseCommonCardView;
	}

	/**
	 * An item counts as an ad only when its "ad" value is 2; a missing key or unreadable item is
	 * printed and treated as not an ad.
	 */
	private boolean isAd(int position) {
		try {
			if (getItem(position).getInteger("ad").intValue() == 2)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public View createView(int position) {
		View view;
		if (isAd(position)) {
			view = View.inflate(cardView.getContext(),
					R.layout.cell_card_ad, null);
		} else {
			view = View.inflate(cardView.getContext(),
					R.layout.cell_card_picture, null);
		}
		view.setTag(position);
		// Only the first card gets the listener that toggles pull-to-refresh by its scroll offset.
		if (position == 0) {
			view.setOnTouchListener(new ScrollTouchListener(this));
		}

		return view;
	}

	@Override
	public void bindView(int position, View view) {
		((CellBinder) view).bind(getItem(position), 0);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
		// Destroyed pages that implement ImageCallback get onFinish after the base removal.
		if (object instanceof ImageCallback)
			((ImageCallback) object).onFinish();
	}

}
