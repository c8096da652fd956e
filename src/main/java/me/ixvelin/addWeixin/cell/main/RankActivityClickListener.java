/*
 * Handles taps on a rank cell's image. It jumps to the activity's "next" when the data has an
 * "activity" object, otherwise to the data's own "next".
 */
package me.ixvelin.addWeixin.cell.main;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class RankActivityClickListener implements View.OnClickListener {
	
	final RankCell cell;

	RankActivityClickListener(RankCell cell) {
		this.cell = cell;
	}

	@Override
	public void onClick(View arg0) { 
		if(cell.data.containsKey("activity")){
			JumpRouter.jump(cell.data.getJSONObject("activity").getString("next"));
		}else{
			JumpRouter.jump(cell.data.getString("next"));
		}
	}
}
