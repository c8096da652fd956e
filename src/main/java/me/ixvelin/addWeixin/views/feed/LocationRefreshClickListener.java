/*
 * Handles the current-city row: with no city known it shows a relocating message and starts
 * location; otherwise it picks the known city the same way a list row is picked.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.LocateManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.util.StringUtil;

class LocationRefreshClickListener implements View.OnClickListener {
	final LocationListView listView;

	LocationRefreshClickListener(LocationListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if(StringUtil.isBlank(LocateManager.city)){
			listView.userCityView.setText("重新定位中...");
			LocateManager.startLocate();
		}else{
			// A city-only item holding just the name is stored, posted as event 33 and followed by
			// a return to the previous page.
			JSONObject item = new JSONObject();
			item.put("name", LocateManager.city);
			LocateManager.wechatInfo = item;
			EventBus.getInstance().post(33, item);
			PageManager.getInstance().goToPreviousPage();
		}
	}
}
