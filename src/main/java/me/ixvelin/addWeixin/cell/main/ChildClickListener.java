/*
 * On tap, passes the child cell's bound "next" and "name" values to JumpRouter.
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class ChildClickListener implements View.OnClickListener { 
	
	final RankChildCell cell;

	ChildClickListener(RankChildCell cell) {
		this.cell = cell;
	}

	@Override
	public void onClick(View arg0) {
		JumpRouter.jump(cell.data.getString("next"), cell.data.getString("name"));
	}
}
