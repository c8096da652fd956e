/*
 * Opens the personal info editing page when the avatar in the home header is tapped, only for the
 * page's owner.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class UserHomeOwnerClickListener implements View.OnClickListener {

	final UserHomeHeaderCell headerCell;

	UserHomeOwnerClickListener(UserHomeHeaderCell headerCell) {
		this.headerCell = headerCell;
	}

	@Override
	public void onClick(View v) {

		Boolean isOwner = headerCell.data.getBoolean("isOwner");

		// A missing or false isOwner does nothing, so other users' avatars are not clickable in
		// effect.
		if (isOwner != null && isOwner == true) {
			PageManager.getInstance().showPage(ViewRouter.createIndividualInfoPage());
		}

	}

}
