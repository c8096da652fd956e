package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Rewrites the continue-navigation history from the remaining route nodes, off the UI thread.
 */
class ResetHistoryRunnable implements Runnable {
	final RouteGuideInfoView infoView;

	ResetHistoryRunnable(RouteGuideInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public void run() {
		// Each run reads infoView as it is then, so a queued run sees later changes.
		infoView.resetHistory();
	}
}
