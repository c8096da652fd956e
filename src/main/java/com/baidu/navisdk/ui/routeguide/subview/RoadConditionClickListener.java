package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

/**
 * Road condition button: turns live traffic on or off.
 */
class RoadConditionClickListener implements View.OnClickListener {
	final RouteGuideToolbarView toolbar;

	RoadConditionClickListener(RouteGuideToolbarView toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		// The on or off state lives in the toolbar; this listener keeps none.
		toolbar.toggleItsRoadCondition();
	}
}
