package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;

/**
 * Mode button: switches the map between 3D car-up and 2D north-up.
 */
class ModeClickListener implements View.OnClickListener {
	final RouteGuideToolbarView toolbar;
	final Context context;

	ModeClickListener(RouteGuideToolbarView toolbar, Context context) {
		this.toolbar = toolbar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The icon follows the current viewMode: 2 gets view_stroke, any other value the other
		// icon.
		toolbar.setModeIcon(toolbar.viewMode == 2 ? R.drawable.view_stroke : 2130837658);
	}
}
