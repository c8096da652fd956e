/*
 * Hides the album menu whenever the view it is attached to is clicked.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;

class AlbumMenuClickListener implements View.OnClickListener {
	final SelectLocalAlbumMenu menu;

	AlbumMenuClickListener(SelectLocalAlbumMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.hide();
	}
}
