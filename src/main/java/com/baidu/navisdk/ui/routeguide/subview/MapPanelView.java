/*
 * Builds a vertical column with a zoom-in text button over a zoom-out text button, and adds it to
 * the parent when the parent is a ViewGroup. Each button's click lands in onClick, which passes +1
 * or -1 to the MapPanelListener set through setListener. update() reads the current map level and
 * enables a button only while a step that way stays inside MIN_LEVEL..MAX_LEVEL. show() runs
 * update() so the button states are fresh whenever the panel appears.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.routeguide.control.MapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * Zoom panel over the guidance map: a zoom-in and a zoom-out button, each disabled at its end of the map levels.
 */
class MapPanelView implements View.OnClickListener {
	/**
	 * MapPanelListener clamps the new zoom level to these same bounds, so this panel and the
	 * listener agree on where zooming stops.
	 */
	static final int MIN_LEVEL = 3;
	static final int MAX_LEVEL = 20;
	private final LinearLayout view;
	private final TextView zoomIn;
	private final TextView zoomOut;
	private MapPanelListener listener;

	MapPanelView(Context context, View parentView) {
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		zoomIn = addButton(context, "+");
		zoomOut = addButton(context, "-");
		if (parentView instanceof ViewGroup) {
			((ViewGroup) parentView).addView(view);
		}
	}

	private TextView addButton(Context context, String text) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextSize(24);
		button.setOnClickListener(this);
		view.addView(button);
		return button;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// Any clicked view other than zoomIn counts as zoom out. Until setListener has been
			// called, clicks do nothing.
			listener.onZoom(v == zoomIn ? 1 : -1);
		}
	}

	View getView() {
		return view;
	}

	void setListener(MapPanelListener listener) {
		this.listener = listener;
	}

	void show() {
		view.setVisibility(View.VISIBLE);
		update();
	}

	void hide() {
		view.setVisibility(View.INVISIBLE);
	}

	void setVisible(boolean visible) {
		if (visible) {
			show();
		} else {
			hide();
		}
	}

	void update() {
		MapStatus mapStatus = MapController.getInstance().getMapStatus();
		// With no map status the level counts as MAX_LEVEL, which leaves only zoom-out enabled. At
		// level 20 zoom-in is disabled; at level 3 zoom-out is disabled.
		float level = mapStatus == null ? MAX_LEVEL : mapStatus._Level;
		zoomIn.setEnabled(level < MAX_LEVEL);
		zoomOut.setEnabled(level > MIN_LEVEL);
	}

	void setDayStyle(boolean dayStyle) {
		view.setBackgroundColor(dayStyle ? 0xffffffff : 0xff333333);
		zoomIn.setTextColor(dayStyle ? 0xff3f484b : 0xff88969e);
		zoomOut.setTextColor(dayStyle ? 0xff3f484b : 0xff88969e);
	}
}
