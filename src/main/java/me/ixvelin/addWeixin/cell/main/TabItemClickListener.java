package me.ixvelin.addWeixin.cell.main;

import android.view.View;

import com.a.a.e;

import me.ixvelin.addWeixin.core.JumpRouter;

class TabItemClickListener implements View.OnClickListener {
	
	final RankTabCell tabCell;
	final e item;
	
	TabItemClickListener(RankTabCell rankTabCell,
			e item) {
		this.tabCell = rankTabCell;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// The tab's own item, captured when it was bound, supplies the target and title.
		JumpRouter.jump(item.l("next"), item.l("name"));
	}
}
