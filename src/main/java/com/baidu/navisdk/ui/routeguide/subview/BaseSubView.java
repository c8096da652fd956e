package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Base of the guidance panels. show() and hide() run the onShow()/onHide() hooks, which by default show or hide the
 * panel's controls.
 */
public class BaseSubView {
	protected RouteGuideData routeGuideData;
	protected RouteGuideData data;

	public void show() {
		onShow();
	}

	public void hide() {
		onHide();
	}

	/**
	 * Overrides of onShow() or onHide() must call super, or the panel's controls stop showing or
	 * hiding.
	 */
	protected void onShow() {
		showControls();
	}

	protected void onHide() {
		hideControls();
	}

	protected void showControls() {
	}

	protected void hideControls() {
	}
}
