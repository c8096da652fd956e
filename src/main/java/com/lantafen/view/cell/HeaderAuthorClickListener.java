/*
 * Navigates to the card author's page from a picture card header and logs an analytics event. The
 * event carries the author id, current user suffix and card id.
 */
package com.lantafen.view.cell;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.core.UserManager;

class HeaderAuthorClickListener implements View.OnClickListener
{
	final CardPictureHeaderCell cell;

	HeaderAuthorClickListener(CardPictureHeaderCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onClick(View view) {
		// The target is the "next" value in the card's "sbj" object, the same object the author id
		// is read from below.
		JumpRouter.jump(cell.data.getJSONObject("sbj").getString("next"));
		HashMap<String,String> dimensionMap=new HashMap<String,String>();
		dimensionMap.put("卡片作者id",cell.data.getJSONObject("sbj").getString("id"));
		dimensionMap.put("当前用户id",UserManager.getAuthSuffix());
		dimensionMap.put("卡片id",cell.data.getString("id"));
		AnalyticsHelper.trackEvent("查看卡片作者",dimensionMap);
	}
}
