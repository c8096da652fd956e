package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * Net refresh button: asks for a fresh route after a delay.
 */
class NetRefreshClickListener implements View.OnClickListener {
	final RouteGuideToolbarView toolbar;

	NetRefreshClickListener(RouteGuideToolbarView toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		// Takes the toolbar's own context, not one passed to this listener.
		toolbar.delayRouteRequest(toolbar.context);
	}
}
