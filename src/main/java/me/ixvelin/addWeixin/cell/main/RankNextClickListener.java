/*
 * Handles taps on a rank cell's activity label by jumping to the bound data's top-level "next"
 * target.
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class RankNextClickListener implements View.OnClickListener {

	final RankCell cell;

	RankNextClickListener(RankCell cell) {
		this.cell = cell;
	}

	@Override
	public void onClick(View arg0) { 
		JumpRouter.jump(cell.data.getString("next"));
	}
}
