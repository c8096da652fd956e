package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

/**
 * The road panel keeps the touches on it, so they do not reach the map below.
 */
class PanelTouchListener implements View.OnTouchListener {
	final RouteGuideInfoView infoView;

	PanelTouchListener(RouteGuideInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming every event, down included, keeps the whole gesture on the panel.
		return true;
	}
}
