package com.baidu.navisdk.ui.routeguide.subview;

import android.view.animation.Animation;

/**
 * When the road panel has slid in, the full layout replaces the folded header.
 */
class PanelShowAnimationListener implements Animation.AnimationListener {
	final RouteGuideInfoView infoView;

	PanelShowAnimationListener(RouteGuideInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The full layout appears only after the slide has finished, not while the panel is still
		// moving in.
		infoView.showLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
