package me.ixvelin.addWeixin.cell.discover;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.core.JumpRouter;

/**
 * Reads the cell's data when the click happens, not when the listener is built, and passes its
 * "next" string to JumpRouter, so the target follows the latest bind.
 */
class ActivityClickListener implements View.OnClickListener {
	final ActivityCell cell;
	ActivityClickListener(ActivityCell cell) {
		this.cell = cell;
	}
	@Override
	public void onClick(View v) {
		JSONObject data = cell.data;
		JumpRouter.jump(data.getString("next"));
	}
}
