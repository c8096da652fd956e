/*
 * Handles taps on a rank cell's action text by jumping to the "next" target nested inside the
 * bound data's "action" object.
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class RankActionClickListener implements View.OnClickListener {
	
	final RankCell cell;

	RankActionClickListener(RankCell cell) {
		this.cell = cell;
	}

	@Override
	public void onClick(View arg0) {
		JumpRouter.jump(cell.data.getJSONObject("action").getString("next"));
	}
}
