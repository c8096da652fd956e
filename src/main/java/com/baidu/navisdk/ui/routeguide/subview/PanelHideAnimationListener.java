package com.baidu.navisdk.ui.routeguide.subview;

import android.view.animation.Animation;

/**
 * When the road panel has slid out, the road name goes and the folded header shows.
 */
class PanelHideAnimationListener implements Animation.AnimationListener {
	final RouteGuideInfoView infoView;

	PanelHideAnimationListener(RouteGuideInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Swapped only when the slide ends, so the road name stays on screen while the panel
		// moves. TitleBarTouchListener reads this visibility as the folded state.
		infoView.roadNameText.setVisibility(android.view.View.GONE);
		infoView.headerImage.setVisibility(android.view.View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
