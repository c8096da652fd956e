/*
 * Click listener bound to the home header cell; its onClick takes no action.
 */
package me.ixvelin.addWeixin.cell;

import android.view.View;

class UserHomeEmptyClickListener implements View.OnClickListener {

	final UserHomeHeaderCell headerCell;

	UserHomeEmptyClickListener(UserHomeHeaderCell headerCell) {
		this.headerCell = headerCell;
	}

	@Override
	public void onClick(View v) {
	}

}
