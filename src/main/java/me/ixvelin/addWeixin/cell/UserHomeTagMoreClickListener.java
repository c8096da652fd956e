/*
 * Opens the tag editing screen with the current tag list when the owner taps "more" in the tag
 * header.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.ViewRouter;
import com.alibaba.fastjson.JSONArray;

class UserHomeTagMoreClickListener implements View.OnClickListener {

	final UserHomeTagHeaderCell tagHeaderCell;

	UserHomeTagMoreClickListener(UserHomeTagHeaderCell tagHeaderCell) {
		this.tagHeaderCell = tagHeaderCell;
	}

	@Override
	public void onClick(View v) {

		// Uses the array stored by the latest setData, so edits start from the tags currently
		// shown.
		JSONArray data = tagHeaderCell.data.getJSONArray("tag");

		ViewRouter.startTagsEditActivity(tagHeaderCell.getContext(), true, data);
	}

}
