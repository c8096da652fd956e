package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.BNavConfig;

/**
 * Locate button: in locate mode 2 it pauses or resumes guidance, otherwise it puts the map back on the car.
 */
class LocateClickListener implements View.OnClickListener {
	final RouteGuideToolbarView toolbar;
	final Context context;

	LocateClickListener(RouteGuideToolbarView toolbar, Context context) {
		this.toolbar = toolbar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Only the value 2 makes this a pause and resume button; any other mode recenters the map.
		if (BNavConfig.pRGLocateMode == 2) {
			toolbar.togglePauseRouteGuide(context);
		} else {
			toolbar.recenterMapToRoute();
		}
	}
}
