package me.ixvelin.addWeixin.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.ViewRouter;

class UserHomeTagMoreClickListener implements View.OnClickListener {

	final UserHomeTagHeaderCell tagHeaderCell;

	UserHomeTagMoreClickListener(UserHomeTagHeaderCell tagHeaderCell) {
		this.tagHeaderCell = tagHeaderCell;
	}

	@Override
	public void onClick(View v) {

		// Passes the current tag list to the edit screen, opened with true as its flag.
		com.a.a.b_2 data = tagHeaderCell.data.e("tag");

		ViewRouter.startTagsEditActivity(tagHeaderCell.getContext(), true, data);
	}

}
