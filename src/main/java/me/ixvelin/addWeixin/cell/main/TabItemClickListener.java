/*
 * Click handler for one tab in RankTabCell: it holds that tab's JSON item and, on tap, passes the
 * item's "next" and "name" to JumpRouter.
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.JumpRouter;

class TabItemClickListener implements View.OnClickListener {
	
	final RankTabCell tabCell;
	final JSONObject item;
	
	TabItemClickListener(RankTabCell rankTabCell,
			JSONObject item) {
		this.tabCell = rankTabCell;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		JumpRouter.jump(item.getString("next"), item.getString("name"));
	}
}
