/*
 * Handles a tap on a search result by closing the soft keyboard and following the item's "next"
 * path through the jump router.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.JumpRouter;
import me.ixvelin.addWeixin.util.ViewUtil;

class SearchClickListener implements View.OnClickListener {

	final SearchCell searchCell;

	SearchClickListener(SearchCell searchCell) {
		this.searchCell = searchCell;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden first so it does not stay open over the destination page.
		ViewUtil.hideKeyboard(MainActivity.getInstance());
		String path = searchCell.item.getString("next");
		JumpRouter.jump(path);
	}

}
