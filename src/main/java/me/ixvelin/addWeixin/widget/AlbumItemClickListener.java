/*
 * Handles a tap on an album row: moves the selection flag from the previous album to the tapped
 * one, refreshes the list, hides the menu, then reports the chosen album.
 */
package me.ixvelin.addWeixin.widget;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final SelectLocalAlbumMenu menu;

	AlbumItemClickListener(SelectLocalAlbumMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// selectedIndex must point into albums here; tapping the already selected row clears its
		// flag and then sets it again.
		menu.albums.get(menu.selectedIndex).setSelected(false);
		menu.albums.get(position).setSelected(true);
		menu.selectedIndex = position;
		menu.adapter.notifyDataSetChanged();
		menu.hide();

		if (null != menu.onItemClickListener) {
			menu.onItemClickListener.onAlbumSelected(menu.albums
					.get(position));
		}
	}
}
