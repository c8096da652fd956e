/*
 * Handles the WeChat-exchange button on a picture card header. If UserManager.hasParam is true for
 * the card's subject id, the previous exchange result is shown again. Otherwise, with a network,
 * it builds an exchange request from the card's subject fields, passes it to ExchangeManager, and
 * logs an analytics event.
 */
package com.lantafen.view.cell;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.util.NetworkUtils;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import com.alibaba.fastjson.JSONObject;

class ExchangeWxClickListener implements View.OnClickListener
{
	final CardPictureHeaderCell cell;

	ExchangeWxClickListener(CardPictureHeaderCell parent)
	{
		super();
		this.cell=parent;
	}

	@Override
	public void onClick(View v) {
		if(UserManager.hasParam(cell.subjectId)){
			ExchangeManager.getInstance().showExchangeSuccess(cell.data);
		}else{
			if(!NetworkUtils.isConnected()){
				// The Context is cast to Activity for the toast, so this needs the cell to live in
				// an Activity.
				ToastUtil.showToast((Activity) cell.getContext(), cell.getResources().getString(R.string.no_network));
			}else{
				
				// Marks the tip preference non-blank the first time through; later clicks find it
				// set and skip the write.
				if(StringUtil.isBlank(PrefsHelper.getStringWithDefault("Preference_exchange_wx_tip", ""))){
					PrefsHelper.putString("Preference_exchange_wx_tip", "Preference_exchange_wx_tip");
				}
				
				JSONObject data=new JSONObject();
				// Holds the card's "sbj" object; url, id and name come from it, and gold only when
				// it has a price.
				JSONObject icon = cell.data.getJSONObject("sbj");
				data.put("url", icon.getJSONObject("icon").getString("url"));
				data.put("id", icon.getString("id"));
				data.put("name", icon.getString("name"));
				if(icon.containsKey("price"))data.put("gold", icon.getString("price"));
				
				ExchangeManager.getInstance().prepareExchange(data);
				
				// Analytics failures are caught and logged, so a missing field here can't undo the
				// exchange already prepared above.
				try {
					HashMap<String,String> dimensionMap=new HashMap<String,String>();
					dimensionMap.put("卡片作者id",cell.data.getJSONObject("sbj").getString("id"));
					dimensionMap.put("当前用户id",UserManager.getAuthSuffix());
					dimensionMap.put("卡片id",cell.data.getString("id"));
					
					AnalyticsHelper.trackEvent("交互微信",dimensionMap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
