/*
 * Each click on the speed button goes straight to the toolbar's cycleGuidanceSpeed(), and the
 * toolbar does the stepping itself.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

/**
 * Speed button: steps the simulated guidance speed.
 */
class SpeedClickListener implements View.OnClickListener {
	final RouteGuideToolbarView toolbar;
	final Context context;

	SpeedClickListener(RouteGuideToolbarView toolbar, Context context) {
		this.toolbar = toolbar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		toolbar.cycleGuidanceSpeed();
	}
}
