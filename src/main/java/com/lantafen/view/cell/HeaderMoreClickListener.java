/*
 * Shows the card options dialog from a picture card header and logs an analytics event. The
 * dialog's edit and pin entries follow the card's "more" flags.
 */
package com.lantafen.view.cell;

import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.dialog.CardMoreDialog;

class HeaderMoreClickListener implements View.OnClickListener
{
	final CardPictureHeaderCell cell;

	HeaderMoreClickListener(CardPictureHeaderCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onClick(View v) {
		CardMoreDialog dialog = new CardMoreDialog(cell.getContext());
		// fastjson's getIntValue gives 0 for a missing key, so an absent "editable" or "topable"
		// also hides the entry. A missing "more" object throws before the dialog shows.
		if(cell.data.getJSONObject("more").getIntValue("editable") == 0){
			dialog.setEditVisible(false);
		}
		if(cell.data.getJSONObject("more").getIntValue("topable") == 0){
			dialog.setPinVisible(false);
		}
		// Visibility flags are set before data and show(), so the dialog opens in its final state.
		dialog.setData(cell.data);
		dialog.show();
		
		// The event is logged after the dialog opens, with author id, current user suffix and card
		// id.
		HashMap<String,String> dimensionMap=new HashMap<String,String>();
		dimensionMap.put("卡片作者id",cell.data.getJSONObject("sbj").getString("id"));
		dimensionMap.put("当前用户id",UserManager.getAuthSuffix());
		dimensionMap.put("卡片id",cell.data.getString("id"));
		
		AnalyticsHelper.trackEvent("卡片选项",dimensionMap);
	}
}
