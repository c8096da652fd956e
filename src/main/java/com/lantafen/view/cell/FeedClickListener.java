/*
 * Opens the feed entry shown on a summary card and logs a card-detail analytics event. It logs the
 * card author id, current user suffix and card id.
 */
package com.lantafen.view.cell;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.core.UserManager;

class FeedClickListener implements View.OnClickListener
{
	final CardSummaryCell cell;

	FeedClickListener(CardSummaryCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onClick(View v) {
		// Focus is requested before navigating. The jump runs before the analytics map is built,
		// so a missing "sbj" or "id" fails only after navigation has started.
		cell.requestFocus();
		JumpRouter.jump(cell.data.getJSONObject("feed").getString("next"));
		HashMap<String,String> dimensionMap=new HashMap<String,String>();
		dimensionMap.put("卡片作者id",cell.data.getJSONObject("sbj").getString("id"));
		dimensionMap.put("当前用户id",UserManager.getAuthSuffix());
		dimensionMap.put("卡片id",cell.data.getString("id"));
		
		AnalyticsHelper.trackEvent("查看卡片详情",dimensionMap);
	}
}
