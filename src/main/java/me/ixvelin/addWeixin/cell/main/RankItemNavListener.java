/*
 * Item-click handler for a rank cell's strip. It reads the clicked entry from the bound "item"
 * array by position and passes its "next" and "name" to JumpRouter.
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;
import android.widget.AdapterView;

import me.ixvelin.addWeixin.core.JumpRouter;

class RankItemNavListener implements AdapterView.OnItemClickListener {
	final RankCell cell;

	RankItemNavListener(RankCell cell) {
		this.cell = cell;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		JumpRouter.jump(cell.data.getJSONArray("item").getJSONObject(arg2).getString("next"),
				cell.data.getJSONArray("item").getJSONObject(arg2).getString("name"));
	}
}
