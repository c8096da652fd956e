package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the title bar folds the road panel away, or brings it back when folded.
 */
class TitleBarTouchListener implements View.OnTouchListener {
	final RouteGuideInfoView infoView;

	TitleBarTouchListener(RouteGuideInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_UP, so one tap toggles once; returning true for the down keeps the
		// up events coming.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A shown road name means the panel is open, so the tap folds it.
			if (infoView.roadNameText.isShown()) {
				infoView.hidePanelAnimated();
			} else {
				infoView.showPanelAnimated();
			}
		}
		return true;
	}
}
