/*
 * Selects a location from the header the same way a list row does: stores it as
 * LocateManager.wechatInfo, posts event 33 with the item, and returns to the previous page.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.LocateManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.eventbus.EventBus;

class LocationItemClickListener implements View.OnClickListener {
	final LocationHeaderView headerView;
	final JSONObject item;
	LocationItemClickListener(LocationHeaderView headerView, JSONObject item) {
		this.headerView = headerView;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		LocateManager.wechatInfo = new JSONObject(item);
		EventBus.getInstance().post(33, item);
		PageManager.getInstance().goToPreviousPage();
	}
}
