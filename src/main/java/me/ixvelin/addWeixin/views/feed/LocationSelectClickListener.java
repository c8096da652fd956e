/*
 * Picks the location of a list row: saves it to LocateManager.wechatInfo, posts event 33 with the
 * item, then returns to the previous page.
 */
package me.ixvelin.addWeixin.views.feed;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.LocateManager;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.eventbus.EventBus;

class LocationSelectClickListener implements View.OnClickListener {
	final LocationListAdapter adapter;
	final JSONObject item;

	LocationSelectClickListener(LocationListAdapter adapter, JSONObject item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// wechatInfo is assigned before the post, so it is already set when event 33 goes out.
		LocateManager.wechatInfo = new JSONObject(item);
		EventBus.getInstance().post(33, item);
		PageManager.getInstance().goToPreviousPage();
	}
}
