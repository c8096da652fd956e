package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;

/**
 * Overview button: zooms the map out to the whole route.
 */
class OverviewClickListener implements View.OnClickListener {
	final RouteGuideToolbarView toolbar;

	OverviewClickListener(RouteGuideToolbarView toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		// Goes straight to the route planner singleton; the toolbar takes no part.
		BNRoutePlaner.getInstance().zoomToRouteBound();
	}
}
