/*
 * Puts a square image view, 40dp on each side and hidden at first, into the parent when the parent
 * is a ViewGroup. show() makes it visible and applies the map rotation. setDayStyle() picks one of
 * two opaque background colors.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * Compass over the guidance map; it turns against the map rotation so it keeps pointing north.
 */
class CompassView {
	private final ImageView view;

	CompassView(Context context, View parentView) {
		view = new ImageView(context);
		view.setVisibility(View.INVISIBLE);
		if (parentView instanceof ViewGroup) {
			// Converts 40 density-independent pixels to pixels. For example, a density of 2.0
			// gives an 80-pixel square.
			int size = (int) (40 * context.getResources().getDisplayMetrics().density);
			((ViewGroup) parentView).addView(view, new ViewGroup.LayoutParams(size, size));
		}
	}

	void show() {
		view.setVisibility(View.VISIBLE);
		update();
	}

	void update() {
		MapStatus mapStatus = MapController.getInstance().getMapStatus();
		if (mapStatus != null) {
			// The rotation is the map's rotation negated, so a map turned by 30 degrees turns this
			// view by -30. When there is no map status, the last rotation is kept.
			view.setRotation(-mapStatus._Rotation);
		}
	}

	void setDayStyle(boolean dayStyle) {
		view.setBackgroundColor(dayStyle ? 0xffffffff : 0xff333333);
	}
}
