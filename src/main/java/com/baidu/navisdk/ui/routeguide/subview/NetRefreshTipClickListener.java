package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.util.common.PreferenceHelper;

/**
 * Closes the net refresh newbie tip and stores that it was seen, so it does not show again.
 */
class NetRefreshTipClickListener implements View.OnClickListener {
	final RouteGuideToolbarView toolbar;
	final PreferenceHelper pref;

	NetRefreshTipClickListener(RouteGuideToolbarView toolbar, PreferenceHelper pref) {
		this.toolbar = toolbar;
		this.pref = pref;
	}

	@Override
	public void onClick(View v) {
		// Stored as false; whatever reads this key must take false to mean the tip is not shown
		// again.
		pref.putBoolean("sp_net_refresh_newbie_guide", false);
		toolbar.netRefreshTipLayout.setVisibility(View.GONE);
	}
}
