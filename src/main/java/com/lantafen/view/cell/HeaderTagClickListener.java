/*
 * Follows a card's source tag from a picture card header and logs an analytics event. It works
 * only when the card data has a "tag" object.
 */
package com.lantafen.view.cell;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.core.UserManager;

class HeaderTagClickListener implements View.OnClickListener
{
	final CardPictureHeaderCell cell;

	HeaderTagClickListener(CardPictureHeaderCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onClick(View view) {
		// A card without a tag ignores the click: there is no navigation and no event.
		if(cell.data.containsKey("tag")){
			JumpRouter.jump(cell.data.getJSONObject("tag").getString("next"));
			HashMap<String,String> dimensionMap=new HashMap<String,String>();
			dimensionMap.put("卡片作者id",cell.data.getJSONObject("sbj").getString("id"));
			dimensionMap.put("当前用户id",UserManager.getAuthSuffix());
			dimensionMap.put("卡片id",cell.data.getString("id"));
			AnalyticsHelper.trackEvent("卡片来源",dimensionMap);
		}
	}
}
