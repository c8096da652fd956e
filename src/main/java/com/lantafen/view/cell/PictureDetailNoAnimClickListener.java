/*
 * Opens the feed detail page for a picture card and logs the same card-detail analytics event as
 * PictureDetailClickListener. It builds the page by calling createFeedDetailPage with false as the
 * third argument.
 */
package com.lantafen.view.cell;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class PictureDetailNoAnimClickListener implements View.OnClickListener
{
	final CardPictureCell cell;

	PictureDetailNoAnimClickListener(CardPictureCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onClick(View v) {

		String id = cell.data.getString("id");
		String next = cell.data.getString("next");
		// The page is shown before the analytics map is built, so a missing "sbj" stops only the
		// logging.
		PageManager.getInstance().showPage(ViewRouter.createFeedDetailPage(next,id,false));
		HashMap<String,String> dimensionMap=new HashMap<String,String>();
		dimensionMap.put("卡片作者id",cell.data.getJSONObject("sbj").getString("id"));
		dimensionMap.put("当前用户id",UserManager.getAuthSuffix());
		dimensionMap.put("卡片id",cell.data.getString("id"));
		
		AnalyticsHelper.trackEvent("查看卡片详情",dimensionMap);
	}
}
