/*
 * Records an analytics event when a recommended user is tapped. The event carries the subject's
 * id; this listener does no navigation.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;

class RecommendClickListener implements View.OnClickListener {
	final RecommendCell recommendCell;

	RecommendClickListener(RecommendCell recommendCell) {
		this.recommendCell = recommendCell;
	}

	@Override
	public void onClick(View v) {

		HashMap<String, String> map = new HashMap<String, String>();
		// Throws if the bound item lacks an sbj object, so the event is not sent.
		map.put("id", recommendCell.item.getJSONObject("sbj").getString("id"));
		AnalyticsHelper.trackEvent("recommend_click_user", map);
	}

}
