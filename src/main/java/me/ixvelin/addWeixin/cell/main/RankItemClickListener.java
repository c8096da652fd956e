/*
 * Item-click handler for a rank cell's strip. It takes the clicked position's entry from the bound
 * data's "item" array and jumps to its "next" with its "name".
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.JumpRouter;

class RankItemClickListener implements AdapterView.OnItemClickListener {
	final RankCell cell;

	RankItemClickListener(RankCell cell) {
		this.cell = cell;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		JSONObject data = cell.data.getJSONArray("item").getJSONObject(arg2);
		JumpRouter.jump(data.getString("next"), data.getString("name"));
	}
}
