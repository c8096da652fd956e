/*
 * Click handler for one banner page: it holds the JSON item that page shows and, on tap, passes
 * that item's "next" string to JumpRouter.
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.JumpRouter;

class BannerItemClickListener implements View.OnClickListener {
	
	final BannerPagerAdapter adapter;
	final JSONObject item;

	BannerItemClickListener(BannerPagerAdapter bannerPagerAdapter,
			JSONObject item) {
		this.adapter = bannerPagerAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		JumpRouter.jump(item.getString("next")); 
	}
}
