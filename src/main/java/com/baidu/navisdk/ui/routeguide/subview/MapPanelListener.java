package com.baidu.navisdk.ui.routeguide.subview;

import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * Zooms the guidance map one level per zoom-panel tap, then refreshes the toolbar's compass and zoom buttons.
 */
class MapPanelListener {
	final RouteGuideToolbarView toolbar;

	MapPanelListener(RouteGuideToolbarView toolbar) {
		this.toolbar = toolbar;
	}

	void onZoom(int delta) {
		MapStatus mapStatus = MapController.getInstance().getMapStatus();
		if (mapStatus != null) {
			// Clamped to MIN_LEVEL..MAX_LEVEL, e.g. level 20 plus 1 stays 20, and level 3 minus 1
			// stays 3.
			mapStatus._Level = Math.max(MapPanelView.MIN_LEVEL, Math.min(MapPanelView.MAX_LEVEL, mapStatus._Level + delta));
			MapController.getInstance().setMapStatus(mapStatus, 300);
		}
		// Runs even when there is no map status, so the buttons always refresh after a tap.
		toolbar.updateButtons();
	}
}
